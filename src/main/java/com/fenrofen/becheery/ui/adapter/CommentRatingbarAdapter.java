/*
 * Shows one row per rating criterion, each with a name, a star bar and a text label for the
 * current score. When the user changes a bar, onRatingChanged writes the new value into the row's
 * RatingbarDto, refreshes the label through changeDescription and then hands the same object to
 * the OnRatingBarClickListener. The adapter's own list therefore holds the latest scores.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.FreeTastCommentDTO;
import com.fenrofen.becheery.widget.RatingBar;

public class CommentRatingbarAdapter extends BaseRecyclerAdapter<FreeTastCommentDTO.TryCommentGoodsDtoListDto.RatingbarDto> {

    /**
     * This listener is optional; when it is null, rating changes still update the item and the
     * label but nobody is told.
     */
    private OnRatingBarClickListener onRatingBarClickListener;

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater
                .from(mContext).inflate(R.layout.item_ratingbar_row, parent, false));

    }

    public void setOnRatingBarClickListener(OnRatingBarClickListener onRatingBarClickListener) {
        this.onRatingBarClickListener = onRatingBarClickListener;
    }

    public interface OnRatingBarClickListener {
        void rated(FreeTastCommentDTO.TryCommentGoodsDtoListDto.RatingbarDto value);
    }


    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        final FreeTastCommentDTO.TryCommentGoodsDtoListDto.RatingbarDto item = getItem(position);

        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            holder.tvName.setText(item.getName());
            holder.ratingBar.setStar(item.getValue());

            // A row whose name equals this literal gets star drawables at size 27, and every other
            // row gets face drawables at size 23. getName must not return null, or equals throws.
            if (item.getName().equals("综合")) {
                holder.ratingBar.setStarFillDrawable(mContext.getResources().getDrawable(R.drawable.red_star));
                holder.ratingBar.setStarEmptyDrawable(mContext.getResources().getDrawable(R.drawable.grey_star));
                holder.ratingBar.setStarImageSize(27.0F);
            } else {
                holder.ratingBar.setStarFillDrawable(mContext.getResources().getDrawable(R.drawable.laugh_face));
                holder.ratingBar.setStarEmptyDrawable(mContext.getResources().getDrawable(R.drawable.grey_face));
                holder.ratingBar.setStarImageSize(23.0F);
            }

            holder.ratingBar.setStar(item.getValue());
            changeDescription(holder, item);
            // The listener is set on every bind so that a reused holder's bar reports into the
            // item it now shows, not the one it showed before.
            holder.ratingBar.setOnRatingChangeListener(value -> {
                onRatingChanged(item, holder, value);
            });

        }

    }

    public CommentRatingbarAdapter(Context context) {
        super(context);
    }

    /**
     * The value is stored before changeDescription runs because that method reads it back from the
     * item.
     */
    private void onRatingChanged(FreeTastCommentDTO.TryCommentGoodsDtoListDto.RatingbarDto item, ViewHolder holder, float value) {

        item.setValue(value);
        changeDescription(holder, item);

        if (onRatingBarClickListener != null) {
            onRatingBarClickListener.rated(item);
        }
    }

    /**
     * Picks one of five fixed labels by upper bound. A value of 0 or less gives empty text, and
     * the ranges (0,1], (1,2], (2,3], (3,4] and above 4 each get their own label. For example, 2.5
     * fails the ≤2 test and matches ≤3.
     */
    private void changeDescription(ViewHolder holder, FreeTastCommentDTO.TryCommentGoodsDtoListDto.RatingbarDto item) {

        if (item.getValue() <= 0) {
            holder.tvDescription.setText("");
        } else if (item.getValue() <= 1) {
            holder.tvDescription.setText("非常差");
        } else if (item.getValue() <= 2) {
            holder.tvDescription.setText("差");
        } else if (item.getValue() <= 3) {
            holder.tvDescription.setText("一般");
        } else if (item.getValue() <= 4) {
            holder.tvDescription.setText("好");
        } else {
            holder.tvDescription.setText("非常好");
        }

    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.tv_description)
        TextView tvDescription;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
