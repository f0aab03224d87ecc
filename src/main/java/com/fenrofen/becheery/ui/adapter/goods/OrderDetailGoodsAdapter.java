/*
 * Lists the goods of one order detail: createViewHolder2 inflates item_order_detail_goods, and
 * showViewHolder fills each holder from the OrdergoodsListBean at the position. The row shows a
 * goods-type tag before the title, plus price, count, sku text and a refund label. Tapping the
 * label calls OnRefundListener, which picks applyRefund or viewRefund by the label's current text.
 * Tapping the row calls the base class item listener.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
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
import com.fenrofen.becheery.dto.OrderDetailDTO;
import com.fenrofen.becheery.utils.CommonUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

/**
 * 订单详情 商品列表
 *
 */
public class OrderDetailGoodsAdapter extends BaseRecyclerAdapter<OrderDetailDTO.OrdergoodsListBean> {

    /**
     * Null until setOnRefundListener is called; until then refund label taps are ignored.
     */
    private OnRefundListener onRefundListener;

    public OrderDetailGoodsAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_goods, parent, false);
        return new OrderDetailGoodsHolder(v);
    }

    public void setOnRefundListener(OnRefundListener onRefundListener) {
        this.onRefundListener = onRefundListener;
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        final OrderDetailDTO.OrdergoodsListBean data = getItem(position);
        if (holder instanceof OrderDetailGoodsHolder) {
            final OrderDetailGoodsHolder viewHolder = (OrderDetailGoodsHolder) holder;

            // All four corners are rounded here, with a radius of DensityUtils.dp2px(mContext, 5),
            // applied after the center crop.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 5), 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(),transformation);
            // 使用Glide展示图片
            ImageUtil.getInstance().loadNormalImage(mContext,
                    data.getGoodsImg(),viewHolder.imgPic, RequestOptions.bitmapTransform(multiTransformation));
            // 按商品类型在标题前加图标
            if (data.getGoodsType() == 1) {
                // Html.fromHtml hands the src string, here the drawable's resource id, to the
                // ImageGetter from CommonUtil.initImageGetter to get the tag drawable; the name
                // follows after two spaces.
                viewHolder.tvTitle.setText(Html.fromHtml("<img src='" + R.drawable.tag_flash_sale + "'/>  " + data.getGoodsName(), CommonUtil.initImageGetter(mContext, 45, 15), null));
            } else if (data.getGoodsType() == 2) {
                viewHolder.tvTitle.setText(Html.fromHtml("<img src='" + R.drawable.tag_new_people + "'/>  " + data.getGoodsName(), CommonUtil.initImageGetter(mContext, 45, 15), null));
            } else if (data.getGoodsType() == 6) {
                // Type 6 passes 35 instead of 45 as the first size argument; any other type, such
                // as 3, falls through to the plain title.
                viewHolder.tvTitle.setText(Html.fromHtml("<img src='" + R.drawable.tag_presale + "'/>  " + data.getGoodsName(), CommonUtil.initImageGetter(mContext, 35, 15), null));
            } else {
                viewHolder.tvTitle.setText(data.getGoodsName());
            }


            // 类型 2 的商品不显示价格
            if (data.getGoodsType() != 2) {
                viewHolder.tvPrice.setVisibility(View.VISIBLE);
                viewHolder.tvPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(data.getShopPrice())));
            } else {
                viewHolder.tvPrice.setVisibility(View.GONE);
            }
            // The item number is the format argument of goods_count_x.
            viewHolder.tvCount.setText(mContext.getResources().getString(R.string.goods_count_x, data.getNumber()));
            viewHolder.tvSku.setText(data.getPropertyValue());

            // 可申请售后时显示申请按钮，否则有退款时显示退款状态
            if (data.getIsRefundAllow() == 1) {
                // isRefundAllow of 1 takes priority over any refund status, so a row with both
                // shows 申请售后 and not the status text.
                viewHolder.tvRefundStatus.setVisibility(View.VISIBLE);
                viewHolder.tvRefundStatus.setText("申请售后");
            } else if (data.getIsRefund() > 1) {
                // Reached only when refunds are not allowed and isRefund is above 1; an isRefund
                // of 0 or 1 hides the label.
                viewHolder.tvRefundStatus.setVisibility(View.VISIBLE);
                viewHolder.tvRefundStatus.setText(data.getRefundStatusDesc());
            } else {
                viewHolder.tvRefundStatus.setVisibility(View.GONE);
            }

            // Both listeners are set on every bind, even when the label is hidden, so reused
            // holders report this row's data and position.
            viewHolder.tvRefundStatus.setOnClickListener(view -> onRefundClick(viewHolder, position, data, view));
            viewHolder.itemView.setOnClickListener(view -> onOrderItemClick(viewHolder, position, data, view));
        }
    }

    /**
     * 退款事件
     */
    private void onRefundClick(OrderDetailGoodsHolder viewHolder, int position, OrderDetailDTO.OrdergoodsListBean data, View view) {
        // The branch is chosen by the label's shown text, so this literal must match the one set
        // in showViewHolder. Any other text, such as a refund status description, leads to
        // viewRefund.
        if (viewHolder.tvRefundStatus.getText().toString().equals("申请售后")) {
            if (onRefundListener != null) {
                onRefundListener.applyRefund(viewHolder.itemView, position, data);
            }
        } else {
            if (onRefundListener != null) {
                onRefundListener.viewRefund(viewHolder.itemView, position, data);
            }
        }
    }

    /**
     * 订单商品item点击事件
     */
    private void onOrderItemClick(OrderDetailGoodsHolder viewHolder, int position, OrderDetailDTO.OrdergoodsListBean data, View view) {
        // Unlike the refund label, row taps are not filtered by any field of data.
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(viewHolder.itemView, position, data);
    }

    /**
     * Receives the row view, position and item for a refund label tap, split by whether the label
     * offered a new after-sale request.
     */
    public interface OnRefundListener {
        /**
         * 申请售后
         */
        void applyRefund(View view, int position, OrderDetailDTO.OrdergoodsListBean data);

        /**
         * 查看售后
         */
        void viewRefund(View view, int position, OrderDetailDTO.OrdergoodsListBean data);
    }


    static class OrderDetailGoodsHolder extends BaseViewHolder {
        @BindView(R.id.img_pic)          ImageView imgPic;
        @BindView(R.id.tv_title)         TextView tvTitle;
        @BindView(R.id.tv_sku)           TextView tvSku;
        @BindView(R.id.tv_price)         TextView tvPrice;
        @BindView(R.id.tv_count)         TextView tvCount;
        @BindView(R.id.tv_refund_status) BLTextView tvRefundStatus;

        OrderDetailGoodsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
