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
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

/**
 * Adapter for normal cart rows, with quantity buttons, a tap on the goods image and a swipe delete
 * action.
 */
public class CartNyuanAdapter extends BaseRecyclerAdapter<CartDTO.CartDtoListBean> {
    OnStatusClickListener onStatusClickListener;
    public CartNyuanAdapter(Context context) {
        super(context);
    }


    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // Every row uses item_cart_nyuan, so viewType is ignored.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cart_nyuan, parent, false));
    }

    public void setOnStatusClickListener(OnStatusClickListener onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            final CartDTO.CartDtoListBean item = getItem(position);
            viewHolder.tvName.setText(item.getGoodsName());
            viewHolder.tvPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getShopPrice())));
            viewHolder.tvNum.setText(String.valueOf(item.getNumber()));
            // These are the same 5 dp rounded corners as the invalid rows, converted to pixels.
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(getContext(), 5.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation);
            ImageUtil.getInstance().loadNormalImage(mContext, item.getGoodsImg(), viewHolder.imgGoods, RequestOptions.bitmapTransform(transformation));
            // An empty or null property value hides the SKU label but keeps its space.
            if (!TextUtils.isEmpty(item.getPropertyValue())){
                viewHolder.tvSku.setVisibility(View.VISIBLE);
                viewHolder.tvSku.setText(item.getPropertyValue());
            } else {
                viewHolder.tvSku.setVisibility(View.INVISIBLE);
            }
            // Decrease is enabled only above 1, so this button never asks for less than 1. Removal
            // goes through delete.
            viewHolder.imgReduce.setEnabled(item.getNumber() > 1);
            // Increase is enabled for 1 to 98, so the largest number requested is 99 (98 + 1). A
            // number of 0 or below disables both buttons.
            viewHolder.imgIncrement.setEnabled(item.getNumber() < 99 && item.getNumber() > 0);

            // Listeners are replaced on every bind, so they act on the item now at this position.
            viewHolder.imgReduce.setOnClickListener(v -> reduceNumber(item, v));
            viewHolder.imgIncrement.setOnClickListener(v -> incrementNumber(item, v));
            // The position is fixed at bind time and handed to the item click listener as is.
            viewHolder.imgGoods.setOnClickListener(new CartNyuanAdapter$1(this, viewHolder, position, item));
            viewHolder.tvDelete.setOnClickListener(new CartNyuanAdapter$2(this, viewHolder, item));
        }
    }
    /**
     * Reports number - 1 with type 2, e.g. 3 becomes 2. The item itself is not changed here.
     */
    private void reduceNumber(CartDTO.CartDtoListBean model, View view){
        if (onStatusClickListener != null){
            onStatusClickListener.onCartChanged(model.getCartId(),model.isChecked(),model.getNumber()-1,2);
        }
    }
    /**
     * Reports number + 1 with type 1, e.g. 3 becomes 4. With no listener set, nothing happens.
     */
    private void incrementNumber(CartDTO.CartDtoListBean model, View view){
        if (onStatusClickListener != null){
            onStatusClickListener.onCartChanged(model.getCartId(),model.isChecked(),model.getNumber()+1,1);
        }
    }

    public static class ViewHolder extends BaseViewHolder{
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sku)
        BLTextView tvSku;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.img_reduce)
        BLImageView imgReduce;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.img_increment)
        BLImageView imgIncrement;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipeMenu_normal)
        SwipeMenuLayout swipeMenuNormal;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Only onCartChanged is called from this adapter.
     */
    public interface OnStatusClickListener{
        //编辑购物车的方法
        //入参：cartId checked num type
        //类型（增量1 减量2 删除3）
        void onCartChanged(int cartId,boolean checked,int num,int type);
        //编辑购物车的方法
        //入参：cartId skuId number
        void onSkuChanged(int cartId,int skuId,int number);
    }
}
