package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

/**
 * Adapter for cart rows that can no longer be bought. Each row shows the goods and offers only a
 * delete action.
 */
public class CartInvalidAdapter extends BaseRecyclerAdapter<CartDTO.CartDtoListBean> {
    OnStatusClickListener onStatusClickListener;
    public CartInvalidAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new InvalidListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cart_invalid, parent, false));
    }

    public void setOnStatusClickListener(OnStatusClickListener onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof InvalidListHolder){
            InvalidListHolder invalidListHolder = (InvalidListHolder) holder;
            final CartDTO.CartDtoListBean item = getItem(position);

            invalidListHolder.tvName.setText(item.getGoodsName());
            invalidListHolder.tvPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getShopPrice())));
            // Corners are rounded by 5 dp, converted to pixels for the current screen density.
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 5.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation);
            ImageUtil.getInstance().loadNormalImage(mContext, item.getGoodsImg(), invalidListHolder.imgGoods, RequestOptions.bitmapTransform(transformation));
            invalidListHolder.tvNum.setText(String.valueOf(item.getNumber()));
            // An empty or null property value hides the SKU label with INVISIBLE rather than GONE,
            // so the row keeps its space.
            if (!TextUtils.isEmpty(item.getPropertyValue())){
                invalidListHolder.tvSku.setVisibility(View.VISIBLE);
                invalidListHolder.tvSku.setText(item.getPropertyValue());
            } else {
                invalidListHolder.tvSku.setVisibility(View.INVISIBLE);
            }
            // A new listener is attached on every bind, so it always refers to the item this
            // holder now shows.
            invalidListHolder.tvDelete.setOnClickListener(new CartInvalidAdapter$1(this, invalidListHolder, item));
        }
    }
    public static class InvalidListHolder extends BaseViewHolder{

        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sku)
        BLTextView tvSku;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipeMenu_invalid)
        public SwipeMenuLayout swipeMenuInvalid;

        InvalidListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Callback to the host. The delete button here always passes type 3 with the item's current
     * number.
     */
    public interface OnStatusClickListener{
        //编辑购物车的方法
        //入参：cartId status num type
        void onCartChanged(int cartId,boolean status,int num,int type);
    }
}
