/*
 * Shows trial goods entries, one row per TryGoodsListDtoListDto, in the
 * item_free_tast_home_history layout. The base adapter calls createViewHolder2 to inflate a row,
 * and the ViewHolder binds its views through ButterKnife. The base adapter then calls
 * showViewHolder to fill that row for a position: name, cropped and rounded image, join count,
 * shop and current price, and a badge chosen by user type. A tap on the row goes through
 * handleItemClick to the base adapter's item listener, if one is set.
 */
package com.fenrofen.becheery.ui.adapter;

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
import com.miverio.tools.utils.NumberFormatUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastHomeDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

public class FreeTastHistoryAdapter extends BaseRecyclerAdapter<FreeTastHomeDTO.TryGoodsListDtoListDto> {

    public FreeTastHistoryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_free_tast_home_history, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        FreeTastHomeDTO.TryGoodsListDtoListDto dto = getItem(position);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(dto.getName());
            // The corner radius is 5dp converted to pixels for the current display density, so it
            // looks the same size on every screen.
            int px = DensityUtils.dp2px(mContext, 5f);
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(px, 0, RoundedCornersTransformation.CornerType.ALL);
            // MultiTransformation applies its transformations in the order given, so CenterCrop runs first
            // and the rounding second.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), transformation));
            ImageUtil.getInstance().loadNormalImage(mContext, dto.getGoodsImg(), viewHolder.imgPic, options);
            viewHolder.tvApplyNumber.setText(mContext.getString(R.string.apply_number, dto.getJoinNum()));
            // Both prices are passed through NumberFormatUtils.formatNumber before being placed
            // into the string resources, whereas apply_number above receives the raw join count.
            viewHolder.tvOriginPrice.setText(mContext.getString(R.string.origin_price, NumberFormatUtils.formatNumber(dto.getShopPrice())));
            viewHolder.tvPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(dto.getPrice())));
            // User type 1 shows the vip_own badge, 2 shows the new_own badge, and any other value
            // hides the badge with GONE. Every branch sets visibility explicitly, because a
            // recycled row may still show the badge of its previous item.
            if (dto.getUserType() == 1) {
                viewHolder.imgType.setVisibility(View.VISIBLE);
                viewHolder.imgType.setImageResource(R.drawable.vip_own);
            } else if (dto.getUserType() == 2) {
                viewHolder.imgType.setVisibility(View.VISIBLE);
                viewHolder.imgType.setImageResource(R.drawable.new_own);
            } else {
                viewHolder.imgType.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so a recycled row reports the position and
            // dto of the item it was last bound to.
            viewHolder.itemView.setOnClickListener(v -> handleItemClick(viewHolder, position, dto, v));
        }
    }

    /**
     * Forwards the tap to the base adapter's mOnItemClickListener, passing the row view rather
     * than v. Nothing happens when no listener is set.
     */
    private void handleItemClick(ViewHolder holder, int position, FreeTastHomeDTO.TryGoodsListDtoListDto dto, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder.itemView, position, dto);
        }
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.img_type)
        ImageView imgType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_apply_number)
        TextView tvApplyNumber;
        @BindView(R.id.tv_origin_price)
        TextView tvOriginPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row, so the layout must contain every
            // id listed above.
            ButterKnife.bind(this, view);
        }
    }
}
