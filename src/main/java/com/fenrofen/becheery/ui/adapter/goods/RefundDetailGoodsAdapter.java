/*
 * Lists the goods of a refund in a RecyclerView. createViewHolder2 inflates item_refund_goods into
 * a ViewHolder. showViewHolder fills it with the image, name and property value of a
 * RefundDTO.OrdergoodsListDto and makes the whole row clickable. Clicks reach the base class's
 * mOnItemClickListener through dispatchItemClick.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.content.Context;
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
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.RefundDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

public class RefundDetailGoodsAdapter extends BaseRecyclerAdapter<RefundDTO.OrdergoodsListDto> {

    public RefundDetailGoodsAdapter(Context context) {
        super(context);
    }

    /**
     * Passes the row's itemView, not the tapped view, along with the bound position and item. Does
     * nothing when no listener is registered.
     */
    private void dispatchItemClick(RefundDetailGoodsAdapter.ViewHolder holder, int position, RefundDTO.OrdergoodsListDto data, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder.itemView, position, data);
        }
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int type) {
        return new RefundDetailGoodsAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_refund_goods,
                parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        RefundDTO.OrdergoodsListDto list = getItem(position);
        // Holders of other types are skipped without binding, although getItem has already run for
        // the position.
        if (viewHolder instanceof RefundDetailGoodsAdapter.ViewHolder) {
            RefundDetailGoodsAdapter.ViewHolder holder = (RefundDetailGoodsAdapter.ViewHolder) viewHolder;
            RoundedCornersTransformation transformation =
                    new RoundedCornersTransformation(DensityUtils.dpToPx(mContext, 5F), 0,
                            RoundedCornersTransformation.CornerType.ALL);
            // Glide applies new CenterCrop() first, then 5dp rounded corners on all four sides.
            MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), transformation);
            ImageUtil.getInstance().loadNormalImage(mContext, list.getGoodsImg(), holder.imgPic,
                    RequestOptions.bitmapTransform(multiTransformation));
            holder.tvTitle.setText(list.getGoodsName());
            // The property value text is shown as given, with no formatting.
            holder.tvSku.setText(list.getPropertyValue());
            // Set again on every bind so a recycled row reports the item it now shows.
            holder.itemView.setOnClickListener(view -> dispatchItemClick(holder, position, list, view));
        }
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sku)
        TextView tvSku;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
