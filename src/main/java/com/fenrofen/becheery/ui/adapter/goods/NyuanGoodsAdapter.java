/*
 * Shows goods in a RecyclerView list: createViewHolder2 inflates item_goods_view9 into a
 * ViewHolder, and showViewHolder fills it from the GoodsDTO at the position. The stock number
 * decides the sold-out look: at zero or below, the sold-out image shows and the cart icon and
 * texts turn gray. Taps on the row go to the base class item listener, and taps on the cart icon
 * go to the OnCartListener set through setOnCartListener. Both only fire while stock is above
 * zero.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

/*
 * 商品 数据适配器
 */
public class NyuanGoodsAdapter extends BaseRecyclerAdapter<GoodsDTO> {

    /**
     * Null until setOnCartListener is called; until then cart taps are dropped.
     */
    private OnCartListener onCartListener;

    public void setOnCartListener(OnCartListener onCartListener) {
        this.onCartListener = onCartListener;
    }

    public NyuanGoodsAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_view9, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        final GoodsDTO goodsDTO = getItem(position);
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Rounds only the two top corners with a radius of DensityUtils.dp2px(mContext, 5);
            // the bottom corners stay square.
            RoundedCornersTransformation topLeftTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 5), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation topRightTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 5), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
            // Transformations run in the order listed, so the corner rounding applies to the
            // output of CenterCrop.
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(),topLeftTransformation,topRightTransformation);
            // 使用Glide展示图片
            ImageUtil.getInstance().loadNormalImage(mContext,
                    goodsDTO.getGoodsImg(),viewHolder.imgGoods, RequestOptions.bitmapTransform(multiTransformation));

            // Every stock-dependent state below is set in both branches because holders are
            // reused; setting only one branch would leave a previous row's gray or red look.
            viewHolder.tvTitle.setText(goodsDTO.getGoodsName());
            // The shop price goes through NumberFormatUtils.formatNumber and is then passed as the
            // argument of the RMB_yuan string resource.
            viewHolder.tvShopPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(goodsDTO.getShopPrice())));
            // 是否已售罄
            viewHolder.imgOutsale.setVisibility(goodsDTO.getSkuStockNumber() > 0 ? View.GONE : View.VISIBLE);
            // 设置添加到购物车按钮图片
            viewHolder.imgCart.setImageResource(goodsDTO.getSkuStockNumber() <= 0 ? R.drawable.gray_add : R.drawable.red_add);
            // 设置商品名称文本颜色
            viewHolder.tvTitle.setTextColor(goodsDTO.getSkuStockNumber() <= 0 ? Color.parseColor("#cccccc") : Color.parseColor("#333333"));
            // 设置商品价格文本颜色
            viewHolder.tvShopPrice.setTextColor(goodsDTO.getSkuStockNumber() <= 0 ? Color.parseColor("#cccccc") : Color.parseColor("#EB0028"));
            // Listeners are set again on every bind because holders are reused; the lambdas
            // capture this bind's goodsDTO and position, so a tap reports the latest row.
            viewHolder.itemView.setOnClickListener(view -> onGoodsItemClick(goodsDTO, viewHolder,position, view));
            viewHolder.imgCart.setOnClickListener(view -> onCartClick(goodsDTO, viewHolder,position, view));
        }
    }

    /**
     * 点击添加到购物车
     */
    private void onCartClick(GoodsDTO goodsDTO, ViewHolder viewHolder, int position, View view) {
        // Stock of zero or less makes the cart tap do nothing, which matches the gray cart icon
        // set in showViewHolder.
        if(goodsDTO.getSkuStockNumber() > 0) {
            // imgGoods is passed rather than the tapped cart icon, so the listener receives the
            // product image view.
            if(onCartListener != null)onCartListener.cart(viewHolder.imgGoods,position,goodsDTO);
        }
    }

    /**
     * 点击某条商品
     */
    private void onGoodsItemClick(GoodsDTO goodsDTO, ViewHolder viewHolder, int position, View view) {
        // Sold-out rows ignore row taps too, so mOnItemClickListener only receives items with
        // stock above zero.
        if(goodsDTO.getSkuStockNumber() > 0) {
            if(mOnItemClickListener != null)mOnItemClickListener.onItemClick(viewHolder.itemView,position,goodsDTO);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_goods)             ImageView imgGoods;
        @BindView(R.id.img_outsale)           ImageView imgOutsale;
        @BindView(R.id.tv_title)              TextView tvTitle;
        @BindView(R.id.img_cart)              ImageView imgCart;
        @BindView(R.id.tv_shop_price)         TextView tvShopPrice;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives cart taps on in-stock rows, with the product image view, the position and the goods
     * item.
     */
    public interface OnCartListener {
        void cart(ImageView imageView,int position,GoodsDTO goodsDTO);
    }
}
