/*
 * Shows the goods inside one order of the order list. createViewHolder2 inflates
 * item_order_list_goods, and showViewHolder fills the image, the title with its type tag, the sku
 * text, the price and the count from the OrderGoodsDtoListBean at the position. It sets no click
 * listeners and has no refund label, but its title and price rules match OrderDetailGoodsAdapter.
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
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.OrderDTO;
import com.fenrofen.becheery.utils.CommonUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

/*
 * 订单列表 订单商品数据适配器
 */
public class OrderListGoodsAdapter extends BaseRecyclerAdapter<OrderDTO.OrderGoodsDtoListBean> {

    public OrderListGoodsAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_order_list_goods, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        final OrderDTO.OrderGoodsDtoListBean data = getItem(position);
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // The image is center-cropped first, then all four corners are rounded with a radius
            // of DensityUtils.dp2px(mContext, 5).
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 5), 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(),transformation);
            // 使用Glide展示图片
            ImageUtil.getInstance().loadNormalImage(mContext, data.getGoodsImg(),viewHolder.imgPic, RequestOptions.bitmapTransform(multiTransformation));
            // 按商品类型在标题前加图标
            if (data.getGoodsType() == 1) {
                // Types 1 and 2 pass 45 as the first size argument and type 6 passes 35; any other
                // type shows just the name. The drawable id travels as the img src to the
                // ImageGetter from CommonUtil.initImageGetter.
                viewHolder.tvTitle.setText(Html.fromHtml("<img src='" + R.drawable.tag_flash_sale + "'/>  " + data.getGoodsName(), CommonUtil.initImageGetter(mContext, 45, 15), null));
            } else if (data.getGoodsType() == 2) {
                viewHolder.tvTitle.setText(Html.fromHtml("<img src='" + R.drawable.tag_new_people + "'/>  " + data.getGoodsName(), CommonUtil.initImageGetter(mContext, 45, 15), null));
            } else if (data.getGoodsType() == 6) {
                viewHolder.tvTitle.setText(Html.fromHtml("<img src='" + R.drawable.tag_presale + "'/>  " + data.getGoodsName(), CommonUtil.initImageGetter(mContext, 35, 15), null));
            } else {
                viewHolder.tvTitle.setText(data.getGoodsName());
            }
            //sku
            viewHolder.tvSku.setText(data.getPropertyValue());
            // 类型 2 的商品不显示价格
            if (data.getGoodsType() != 2) {
                // Visibility is set in both branches because holders are reused; otherwise a row
                // last bound as type 2 would keep its price hidden.
                viewHolder.tvPrice.setVisibility(View.VISIBLE);
                viewHolder.tvPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(data.getShopPrice())));
            } else {
                viewHolder.tvPrice.setVisibility(View.GONE);
            }
            // The item number fills the goods_count_x format string.
            viewHolder.tvCount.setText(mContext.getString(R.string.goods_count_x, data.getNumber()));
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_pic)     ImageView imgPic;
        @BindView(R.id.tv_title)     TextView tvTitle;
        @BindView(R.id.tv_sku)       TextView tvSku;
        @BindView(R.id.tv_price)     TextView tvPrice;
        @BindView(R.id.tv_count)     TextView tvCount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
