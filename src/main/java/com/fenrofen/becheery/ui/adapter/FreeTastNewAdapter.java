/*
 * Shows trial goods entries, one row per TryGoodsListDtoListDto, with the row layout fixed by the
 * type given at construction. Each bind fills the name, rounded image, join count, prices and
 * user-type badge. It then styles the button according to whether the item has been joined. A tap
 * on the row goes through handleItemClick to the base adapter's item listener.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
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
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastHomeDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

public class FreeTastNewAdapter extends BaseRecyclerAdapter<FreeTastHomeDTO.TryGoodsListDtoListDto> {
    /**
     * Chooses the row layout: 0, the default kept by the one-argument constructor, means
     * item_free_tast_home_new, and any other value means item_free_tast_home_success. Binding is
     * identical for both.
     */
    private int type = 0;

    public FreeTastNewAdapter(Context mContext) {
        super(mContext);
    }

    public FreeTastNewAdapter(Context mContext, int type) {
        super(mContext);
        this.type = type;
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // type is set only in the constructor, so every holder this adapter creates uses the same
        // layout. Both layouts must provide each view the ViewHolder binds.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(type == 0 ? R.layout.item_free_tast_home_new : R.layout.item_free_tast_home_success, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        FreeTastHomeDTO.TryGoodsListDtoListDto dto = getItem(position);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(dto.getName());
            // A 5dp radius on all corners, e.g. about 15px at density 3. The CenterCrop transformation runs
            // before the rounding.
            int px = DensityUtils.dp2px(mContext, 5f);
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(px, 0, RoundedCornersTransformation.CornerType.ALL);
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), transformation));
            ImageUtil.getInstance().loadNormalImage(mContext, dto.getGoodsImg(), viewHolder.imgPic, options);
            // apply_number receives the raw join count, while both prices are first passed through
            // NumberFormatUtils.formatNumber.
            viewHolder.tvApplyNumber.setText(mContext.getString(R.string.apply_number, dto.getJoinNum()));
            viewHolder.tvOriginPrice.setText(mContext.getString(R.string.origin_price, NumberFormatUtils.formatNumber(dto.getShopPrice())));
            viewHolder.tvPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(dto.getPrice())));
            // Type 1 shows the vip_own badge, 2 shows new_own, and anything else hides it. Setting
            // visibility in every branch resets rows recycled from another item.
            if (dto.getUserType() == 1) {
                viewHolder.imgType.setVisibility(View.VISIBLE);
                viewHolder.imgType.setImageResource(R.drawable.vip_own);
            } else if (dto.getUserType() == 2) {
                viewHolder.imgType.setVisibility(View.VISIBLE);
                viewHolder.imgType.setImageResource(R.drawable.new_own);
            } else {
                viewHolder.imgType.setVisibility(View.GONE);
            }
            // Any positive join value counts as applied: the button gets a grey background with
            // 12dp corners and the text 已申请 (applied). Zero or a negative value gives a red
            // background and 去申请 (apply). A fresh drawable is built on every bind.
            if (dto.getIsJoin() > 0) {
                viewHolder.tvButton.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtils.dp2px(mContext, 12f))
                        .setSolidColor(Color.parseColor("#CCCCCC"))
                        .build());
                viewHolder.tvButton.setText("已申请");
            } else {
                viewHolder.tvButton.setBackground(new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtils.dp2px(mContext, 12f))
                        .setSolidColor(Color.parseColor("#EB0028"))
                        .build());
                viewHolder.tvButton.setText("去申请");
            }
            // The listener captures this bind's position and dto and is replaced whenever the row
            // is bound again.
            viewHolder.itemView.setOnClickListener(v -> handleItemClick(viewHolder, position, dto, v));
        }
    }

    /**
     * Reports the row view, not v, to mOnItemClickListener. With no listener set, the tap is
     * ignored.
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
        @BindView(R.id.tv_button)
        BLTextView tvButton;

        /**
         * Fills the annotated fields from the inflated view, which fails if the layout lacks any
         * of these ids.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
