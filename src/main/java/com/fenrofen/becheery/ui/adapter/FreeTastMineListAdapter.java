/*
 * Fills rows of the user's own trial entries from FreeTastMineDTO items. One status value, shared
 * by every row, decides the description suffix and what the row's button offers. showViewHolder
 * reads status and the button listener on every bind, so both should be set before rows are bound.
 * A button tap reaches one of three OnButtonListener callbacks, chosen by status and by the item's
 * get and order statuses. A tap elsewhere on the row goes to the base adapter's item listener.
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
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastMineDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

public class FreeTastMineListAdapter extends BaseRecyclerAdapter<FreeTastMineDTO> {
    /**
     * List-wide value read during each bind. With 0 the button is hidden and the draw time is
     * followed by 即将公布 (to be announced); any other value appends 已公布 (announced). Values 1 and 2
     * choose the button's behaviour. Changing it does not redraw rows already on screen.
     */
    private int status = 0;
    /**
     * May stay null; each button handler checks for null before calling it.
     */
    private OnButtonListener onButtonListener;

    public FreeTastMineListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_free_tast_mine, parent, false));
    }

    public void setOnButtonListener(OnButtonListener onButtonListener) {
        this.onButtonListener = onButtonListener;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            FreeTastMineDTO dto = getItem(position);
            int px = DensityUtils.dp2px(mContext, 5f);
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(px, 0, RoundedCornersTransformation.CornerType.ALL);
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), transformation));
            ImageUtil.getInstance().loadNormalImage(mContext, dto.getImg(), viewHolder.imgPic, options);
            viewHolder.tvName.setText(dto.getGoodsName());
            // The text is the draw time followed directly by the suffix, with no separator between
            // them.
            viewHolder.tvDescription.setText(dto.getDrawTime() + (status == 0 ? "即将公布" : "已公布"));
            viewHolder.tvOriginPrice.setText(mContext.getString(R.string.origin_price, NumberFormatUtils.formatNumber(dto.getShopPrice())));
            viewHolder.tvPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(dto.getPrice())));
            if (dto.getUserType() == 1) {
                viewHolder.imgType.setVisibility(View.VISIBLE);
                viewHolder.imgType.setImageResource(R.drawable.vip_own);
            } else if (dto.getUserType() == 2) {
                viewHolder.imgType.setVisibility(View.VISIBLE);
                viewHolder.imgType.setImageResource(R.drawable.new_own);
            } else {
                viewHolder.imgType.setVisibility(View.GONE);
            }
            // The button is visible only when status is positive. With 0 or a negative value it
            // stays hidden, and neither branch below gives it text or a listener.
            viewHolder.tvButton.setVisibility(status > 0 ? View.VISIBLE : View.GONE);
            // With status 2 the item's get status decides the button. 2 shows a disabled 已放弃
            // (given up), and 1 defers to the order status. Any other value enables 去领取 (claim),
            // which calls getPrize.
            if (status == 2) {
                if (dto.getGetStatus() == 2) {
                    // A disabled view does not deliver clicks, so a listener left over from an
                    // earlier bind does not fire here.
                    viewHolder.tvButton.setEnabled(false);
                    viewHolder.tvButton.setText("已放弃");
                } else if (dto.getGetStatus() == 1) {
                    // Order status 4 shows the disabled label 已评价 (reviewed). Any other order
                    // status enables 写评价 (write a review), which calls typeComment.
                    if (dto.getOrderStatus() == 4) {
                        viewHolder.tvButton.setEnabled(false);
                        viewHolder.tvButton.setText("已评价");
                    } else {
                        viewHolder.tvButton.setEnabled(true);
                        viewHolder.tvButton.setText("写评价");
                        viewHolder.tvButton.setOnClickListener(v -> onTypeCommentClick(viewHolder, position, dto, v));
                    }
                } else {
                    viewHolder.tvButton.setEnabled(true);
                    viewHolder.tvButton.setText("去领取");
                    viewHolder.tvButton.setOnClickListener(v -> onPrizeClick(viewHolder, position, dto, v));
                }
            } else if (status == 1) {
                viewHolder.tvButton.setEnabled(true);
                viewHolder.tvButton.setText("查看详情");
                viewHolder.tvButton.setOnClickListener(v -> onDetailClick(viewHolder, position, dto, v));
            }
            // The row listener is set on every bind regardless of status and carries the position
            // and dto captured by this bind.
            viewHolder.itemView.setOnClickListener(v -> handleItemClick(viewHolder, position, dto, v));
        }
    }

    /**
     * Each of the three button handlers passes the button view (not v), the bound position and the
     * dto to its callback. Each does nothing when no OnButtonListener is set.
     */
    private void onTypeCommentClick(ViewHolder viewHolder, int position, FreeTastMineDTO dto, View v) {
        if (onButtonListener != null) {
            onButtonListener.typeComment(viewHolder.tvButton, position, dto);
        }
    }

    private void onPrizeClick(ViewHolder viewHolder, int position, FreeTastMineDTO dto, View v) {
        if (onButtonListener != null) {
            onButtonListener.getPrize(viewHolder.tvButton, position, dto);
        }
    }

    private void onDetailClick(ViewHolder viewHolder, int position, FreeTastMineDTO dto, View v) {
        if (onButtonListener != null) {
            onButtonListener.toDetail(viewHolder.tvButton, position, dto);
        }
    }

    private void handleItemClick(ViewHolder holder, int position, FreeTastMineDTO dto, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder.itemView, position, dto);
        }
    }

    /**
     * Receives button taps. showViewHolder decides which of the three methods can fire for a row,
     * from status and the item's get and order statuses.
     */
    public interface OnButtonListener {
        void typeComment(View view, int position, FreeTastMineDTO dto);

        void getPrize(View view, int position, FreeTastMineDTO dto);

        void toDetail(View view, int position, FreeTastMineDTO dto);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.img_type)
        ImageView imgType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_origin_price)
        TextView tvOriginPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_button)
        BLTextView tvButton;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
