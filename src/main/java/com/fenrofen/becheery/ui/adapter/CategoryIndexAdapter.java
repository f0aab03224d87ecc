/*
 * Lists categories as a selectable index. Rows show each CategoryDTO's name and are styled by the
 * selection state that SelectableAdapter reports through isSelected, and taps go out through
 * ViewHolder.ClickListener as bare positions. The adapter keeps its own list reference, which
 * setItem swaps and getDatas exposes. Nothing in this class changes the selection or calls a
 * notify method; that is done from outside.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miverio.tools.adapter.SelectableAdapter;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CategoryDTO;

import java.util.ArrayList;
import java.util.List;

public class CategoryIndexAdapter extends SelectableAdapter<CategoryIndexAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount is 0 before setItem is called; since setItem replaces it, it
     * must not be set to null.
     */
    private List<CategoryDTO> originList;
    private ViewHolder.ClickListener clickListener;

    public CategoryIndexAdapter(Context context, ViewHolder.ClickListener clickListener) {
        this.context = context;
        originList = new ArrayList<>();
        this.clickListener = clickListener;
    }

    /**
     * Returns the live list, so changes made to it change what the adapter reports.
     */
    public List<CategoryDTO> getDatas() {
        return originList;
    }

    public CategoryDTO getItem(int index){
        return originList.get(index);
    }

    @Override
    public int getItemCount() {
        return originList.size();
    }

    /**
     * Stores the caller's list as it is without notifying the RecyclerView, so a notify call must
     * follow for the rows to refresh.
     */
    public void setItem(List<CategoryDTO> list) {
        this.originList = list;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final CategoryDTO dto = getItem(position);

        viewHolder.tvName.setText(dto.getName());

        // Every property is set in both branches because holders are reused. INVISIBLE rather than
        // GONE keeps the check mark's space, so the name does not shift when the selection
        // changes.
        if (isSelected(position)) {
            viewHolder.rlBg.setBackgroundResource(R.drawable.sp_round10_white);
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color._black3));
            viewHolder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.imgChoose.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rlBg.setBackgroundResource(R.color.translucent);
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color._black6));
            viewHolder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.imgChoose.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_category, viewGroup, false);

        return new ViewHolder(view, clickListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ClickListener listener;

        private RelativeLayout rlBg;
        private ImageView imgChoose;
        private TextView tvName;

        public interface ClickListener {
            void onItemClicked(int position);
        }

        public ViewHolder(View itemView, ClickListener listener) {
            super(itemView);
            this.listener = listener;

            rlBg = itemView.findViewById(R.id.rl_bg);
            tvName = itemView.findViewById(R.id.tv_name);
            imgChoose = itemView.findViewById(R.id.img_choose);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed, and that value is passed on unchecked.
            if (listener != null) listener.onItemClicked(getAdapterPosition());
        }

    }


}
