/*
 * Draws a shipment tracking timeline, one row per trace entry, each with a description, a time, a
 * dot and a line that joins it to the next row. Position alone picks the styling. The first row is
 * red and every other row grey, and the line below a row is hidden only on the last row.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.LogisticsDTO;

/*物流进度列表*/
public class LogisticsProcessAdapter extends BaseRecyclerAdapter<LogisticsDTO.TracesEntry> {

    public LogisticsProcessAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new LogisticsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_logistics_process, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder baseHolder, int position) {
        LogisticsDTO.TracesEntry item = getItem(position);

        if (baseHolder instanceof LogisticsViewHolder) {
            LogisticsViewHolder holder = (LogisticsViewHolder) baseHolder;
            holder.tvDescription.setText(item.getDesb());//描述
            // Every space in the time string becomes a line break, so a day part and a clock part
            // separated by one space stack on two lines.
            holder.tvDate.setText(item.getTime().replace(" ", "\n"));//时间
            // With a single item, position 0 is both first and last. This branch still wins,
            // keeping the red styling while the getItemCount check hides the line.
            if (position == 0) {  //第一个
                holder.tvDescription.setTextColor(mContext.getResources().getColor(R.color._red));//文字颜色
                holder.circleView.setBackground(new DrawableCreator.Builder().setShape(DrawableCreator.Shape.Oval).setSolidColor(Color.parseColor("#EB0028")).build());//背景
                holder.lineView.setVisibility(position == (getItemCount() - 1) ? View.INVISIBLE : View.VISIBLE);//线条显示
            } else if (position == (getItemCount() - 1)) {//最后一个
                holder.tvDescription.setTextColor(mContext.getResources().getColor(R.color._blackc));
                holder.circleView.setBackground(new DrawableCreator.Builder().setShape(DrawableCreator.Shape.Oval).setSolidColor(Color.parseColor("#cccccc")).build());//背景
                holder.lineView.setVisibility(View.INVISIBLE);
            } else {//中间的
                holder.tvDescription.setTextColor(mContext.getResources().getColor(R.color._blackc));
                holder.circleView.setBackground(new DrawableCreator.Builder().setShape(DrawableCreator.Shape.Oval).setSolidColor(Color.parseColor("#cccccc")).build());//背景
                holder.lineView.setVisibility(View.VISIBLE);//线条显示

            }
        }
    }

    static class LogisticsViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.circle_view)
        BLView circleView;
        @BindView(R.id.line_view)
        View lineView;

        LogisticsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
