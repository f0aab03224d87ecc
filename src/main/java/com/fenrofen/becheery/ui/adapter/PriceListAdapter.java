/*
 * Lists price strings and highlights the rows SelectableAdapter reports as selected with a red
 * rounded background and red text, and the others with a translucent background and dark text. The
 * adapter owns its list reference: the constructor starts it empty, setItem swaps in the caller's
 * list as-is, and getItem, getDatas and getItemCount read it directly. Taps on a row's container
 * go to OnPriceClickListener with the row's current position and its text.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miverio.tools.adapter.SelectableAdapter;
import com.fenrofen.becheery.R;

import java.util.ArrayList;
import java.util.List;

public class PriceListAdapter extends SelectableAdapter<PriceListAdapter.ViewHolder> {

    private Context context;
    private OnPriceClickListener onPriceClickListener;

    private List<String> originList;

    public List<String> getDatas() {
        return originList;
    }

    public String getItem(int position) {
        return originList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String item = getItem(position);
        holder.tvName.setText(item);
        if (isSelected(position)) {
            holder.llContainer.setBackgroundResource(R.drawable.sp_round13_lightred);
            holder.tvName.setTextColor(context.getResources().getColor(R.color._red));
        } else {
            holder.llContainer.setBackgroundResource(R.color.translucent);
            holder.tvName.setTextColor(context.getResources().getColor(R.color._black3));
        }
        holder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPriceClickListener != null) {
                    // getAdapterPosition is read at click time, so it follows moves made after
                    // binding and is RecyclerView.NO_POSITION (-1) once the row has been removed,
                    // while item is the text captured at bind time.
                    onPriceClickListener.click(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llContainer;
        private TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            llContainer = (LinearLayout) itemView.findViewById(R.id.ll_container);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    @Override
    public int getItemCount() {
        return originList.size();
    }

    public PriceListAdapter(Context context) {
        this.context = context;
        // Starting with an empty list makes getItemCount return 0 before setItem is called.
        originList = new ArrayList<>();
    }

    public void setItem(List<String> originList) {
        // The caller's list is kept without a copy, so later changes to it show up on the next
        // bind; a null list makes getItemCount throw.
        this.originList = originList;
    }

    public void setOnPriceClickListener(OnPriceClickListener onPriceClickListener) {
        this.onPriceClickListener = onPriceClickListener;
    }

    public interface OnPriceClickListener {
        void click(int position, String data);
    }
}
