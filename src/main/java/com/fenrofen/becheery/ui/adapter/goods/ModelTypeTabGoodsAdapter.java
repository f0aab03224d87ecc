/*
 * Adapter that binds GoodsDTO items to rows inflated from item_goods_view6 through
 * BaseRecyclerAdapter's createViewHolder2 and showViewHolder hooks. For each row, showViewHolder
 * loads a center-cropped, rounded goods image and fills titles, the market label, a promotion text
 * chosen by goods type, the sales count and the prices. When tabPosition is 0 it also shows rank
 * badges on the first three rows. Clicks go through handleItemClick to the inherited
 * mOnItemClickListener. setTabPosition only stores the value, so rows show a new tab's badge state
 * only once they are bound again.
 */
package com.fenrofen.becheery.ui.adapter.goods;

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
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.LineTextView;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

public class ModelTypeTabGoodsAdapter extends BaseRecyclerAdapter<GoodsDTO> {


    /**
     * Index of the outer tab this list belongs to; only the value 0 turns on the rank badges in
     * showViewHolder.
     */
    private int tabPosition = 0;
    public ModelTypeTabGoodsAdapter(Context context){
        super(context);

    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // attachToRoot is false so the list attaches the row itself, while parent still supplies
        // the layout params.
        return new ModelHolderTabGoodsItem(LayoutInflater.from(mContext).inflate(R.layout.item_goods_view6,
                parent, false));
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {

        GoodsDTO data = getItem(position);
        if(holder instanceof ModelHolderTabGoodsItem) {
            final ModelHolderTabGoodsItem viewHolder = (ModelHolderTabGoodsItem)holder;
            //加载圆角图片
            int radius = DensityUtils.dp2px(mContext,5f);
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 0,
                    RoundedCornersTransformation.CornerType.ALL);
            //圆角图片
            MultiTransformation<Bitmap> multiTransform = new MultiTransformation(
                    new CenterCrop(), transformation);
            ImageUtil.getInstance().loadNormalImage(mContext, data.getGoodsImg(), viewHolder.imgGoods, RequestOptions.bitmapTransform(multiTransform));

            // Position 0 shows no1, 1 shows no2 and 2 shows no3; position 3 onward, and every row
            // on a tab other than 0, hide the badge. Every branch sets the visibility because a
            // recycled holder would otherwise keep the badge of the row it showed before.
            if(tabPosition == 0){
                if(position == 0){
                    viewHolder.imgNo.setVisibility(View.VISIBLE);
                    viewHolder.imgNo.setImageResource(R.drawable.no1);
                }
                else if(position == 1){
                    viewHolder.imgNo.setVisibility(View.VISIBLE);
                    viewHolder.imgNo.setImageResource(R.drawable.no2);
                }
                else if(position == 2){
                    viewHolder.imgNo.setVisibility(View.VISIBLE);
                    viewHolder.imgNo.setImageResource(R.drawable.no3);
                }
                else{
                    viewHolder.imgNo.setVisibility(View.GONE);
                }
            }
            else{
                viewHolder.imgNo.setVisibility(View.GONE);
            }
            viewHolder.tvMainTitle.setText(data.getGoodsName());
            viewHolder.tvSubTitle.setText(data.getGoodsSubtitle());
            // TextUtils.isEmpty is true for both null and "", so the label appears only when there
            // is real market title text.
            if(!TextUtils.isEmpty(data.getMarketTitle())) {
                viewHolder.tvLabel.setVisibility(View.VISIBLE);
                viewHolder.tvLabel.setText(data.getMarketTitle());
            }
            else{
                viewHolder.tvLabel.setVisibility(View.GONE);
            }
            // Goods type 3 shows getNnumOfNprice and type 4 shows getFullReduceTitle in the same
            // view; any other type hides it, so stale text from a recycled row never stays
            // visible.
            switch (data.getGoodsType()){
                case 3:
                    viewHolder.tvGoodsType.setVisibility(View.VISIBLE);
                    viewHolder.tvGoodsType.setText(data.getNnumOfNprice());
                    break;
                case 4:
                    viewHolder.tvGoodsType.setVisibility(View.VISIBLE);
                    viewHolder.tvGoodsType.setText(data.getFullReduceTitle());
                    break;
                default:
                    viewHolder.tvGoodsType.setVisibility(View.GONE);
                    break;
            }
            // The total sell number is formatted with a unit by NumberFormatUtils and then
            // inserted into the sale_number2 string resource.
            viewHolder.tvSaleNumber.setText(mContext.getString(R.string.sale_number2,
                    NumberFormatUtils.formatCountWithUnit(mContext, data.getTotalSellNumber())));
            viewHolder.tvShopPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(data.getShopPrice())));
            // The VIP price replaces tvOriginPrice only when it is non-negative and strictly below
            // the shop price. For example, shop 99 with VIP 89 shows VIP 89; VIP 99 or -1 instead
            // shows the market price in tvOriginPrice. One view is always hidden and the other
            // shown.
            if (data.getVipPrice() >= 0D && data.getVipPrice() < data.getShopPrice()) {
                viewHolder.tvOriginPrice.setVisibility(View.GONE);
                viewHolder.tvVipPrice.setVisibility(View.VISIBLE);
                viewHolder.tvVipPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(data.getVipPrice())));
            }
            else {
                viewHolder.tvOriginPrice.setVisibility(View.VISIBLE);
                viewHolder.tvVipPrice.setVisibility(View.GONE);
                viewHolder.tvOriginPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(data.getMarketPrice())));
            }
            // A fresh listener replaces the old one on each bind, capturing this bind's position
            // and data.
            viewHolder.itemView.setOnClickListener(v -> handleItemClick(viewHolder, position, data, v));
        }
    }


    /**
     * Does nothing when no listener is registered; otherwise it reports the holder's itemView,
     * which is the same view the click arrived on.
     */
    private void handleItemClick(ModelHolderTabGoodsItem viewHolder, int position, GoodsDTO item, View v) {
        if(mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(viewHolder.itemView, position, item);
        }
    }

    /**
     * Fields are package-private so the generated ModelHolderTabGoodsItem_ViewBinding can assign
     * them directly.
     */
    static class ModelHolderTabGoodsItem extends BaseViewHolder{

        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.img_no)
        ImageView imgNo;
        @BindView(R.id.tv_main_title)
        TextView tvMainTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.tv_goods_type)
        BLTextView tvGoodsType;
        @BindView(R.id.tv_label)
        BLTextView tvLabel;
        @BindView(R.id.tv_sale_number)
        TextView tvSaleNumber;
        @BindView(R.id.tv_add_cart)
        BLTextView tvAddCart;
        @BindView(R.id.tv_origin_price)
        LineTextView tvOriginPrice;
        @BindView(R.id.tv_shop_price)
        TextView tvShopPrice;
        @BindView(R.id.tv_vip_price)
        TextView tvVipPrice;

        ModelHolderTabGoodsItem(View itemView) {
            super(itemView);
            // Binding in the constructor guarantees all fields are set before showViewHolder first
            // runs; a missing id throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
