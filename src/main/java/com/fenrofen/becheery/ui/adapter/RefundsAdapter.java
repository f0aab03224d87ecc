/*
 * Shows refund records as RecyclerView rows. Each row has a type label, a status text, the
 * refund's goods in a nested list, and up to three action buttons. createViewHolder2 inflates a
 * row and prepares its inner list once, and showViewHolder fills that row from the RefundDTO at
 * its position and wires the buttons. Button taps pass through private helpers to the optional
 * OnRefundClickListener, while a tap on the row itself goes to the base class item listener.
 */
package com.fenrofen.becheery.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.RefundDTO;
import com.fenrofen.becheery.ui.adapter.goods.RefundListGoodsAdapter;

public class RefundsAdapter extends BaseRecyclerAdapter<RefundDTO> {

    /**
     * Callbacks for the three row buttons. Each receives the button view, the position the row was
     * bound at, and that row's record.
     */
    public interface OnRefundClickListener {

        void cancelRefund(View view, int position, RefundDTO refundDTO);

        void editRefund(View view, int position, RefundDTO refundDTO);

        void toDetail(View view, int position, RefundDTO refundDTO);

    }

    /**
     * This is a non-static inner class because its constructor reads the adapter's mContext to set
     * up the nested list.
     */
    class RefundHolder extends BaseViewHolder {
        @BindView(R.id.tv_refund_type)
        TextView tvRefundType;
        @BindView(R.id.tv_refund_state)
        TextView tvRefundState;
        @BindView(R.id.tv_to_detail)
        BLTextView tvToDetail;
        @BindView(R.id.tv_edit_refund)
        BLTextView tvEditRefund;
        @BindView(R.id.tv_cancel_refund)
        BLTextView tvCancelRefund;
        @BindView(R.id.rc_list)
        RecyclerView rcList;
        @BindView(R.id.ll_action_layout)
        LinearLayout llActionLayout;

        RefundHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rcList.setNestedScrollingEnabled(false);
            rcList.setLayoutManager(new LinearLayoutManager(mContext));
            // Adds one spacing decoration of 15 dp, converted to pixels for the screen density,
            // unless a decoration already sits at index 0. This keeps the holder from stacking
            // spacing.
            if (rcList.getItemDecorationCount() > 0){
                if (rcList.getItemDecorationAt(0) == null){
                    rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(mContext, 15.0F)));
                }
            }else {
                rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(mContext, 15.0F)));
            }
            // Each holder owns a single goods adapter for its whole life. showViewHolder only
            // swaps that adapter's data, which is why it casts getAdapter() back to
            // RefundListGoodsAdapter.
            rcList.setAdapter(new RefundListGoodsAdapter(mContext));
        }
    }

    public RefundsAdapter(Context context) {
        super(context);
    }

    /**
     * Public, so it can be set directly or through the setter. While it is null, button taps do
     * nothing.
     */
    public OnRefundClickListener onRefundClickListener;

    public void setOnRefundClickListener(OnRefundClickListener onRefundClickListener) {
        this.onRefundClickListener = onRefundClickListener;
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new RefundHolder(LayoutInflater.from(mContext).inflate(R.layout.item_refund, parent, false));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void showViewHolder(BaseViewHolder holder, int position) {
        RefundDTO refundDTO = getItem(position);
        if (holder instanceof RefundHolder){
            RefundHolder viewHolder = (RefundHolder) holder;

            // 设置类型
            if (refundDTO.getApplyType() > 2) {
                viewHolder.tvRefundType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuihuo, 0, 0, 0);
                viewHolder.tvRefundType.setText("退货订单");
            } else {
                viewHolder.tvRefundType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tuikuan, 0, 0, 0);
                viewHolder.tvRefundType.setText("退款订单");
            }

            // 设置动作
            if (refundDTO.getRefundStatus() == 1 || refundDTO.getRefundStatus() == 6) {
                viewHolder.llActionLayout.setVisibility(View.VISIBLE);
                viewHolder.tvEditRefund.setVisibility(View.VISIBLE);
                viewHolder.tvCancelRefund.setVisibility(View.VISIBLE);
                viewHolder.tvToDetail.setVisibility(View.VISIBLE);
            } else if (refundDTO.getRefundStatus() == 7 || refundDTO.getRefundStatus() == 9
                    || refundDTO.getRefundStatus() == 12) {
                viewHolder.llActionLayout.setVisibility(View.VISIBLE);
                viewHolder.tvEditRefund.setVisibility(View.GONE);
                viewHolder.tvCancelRefund.setVisibility(View.GONE);
                viewHolder.tvToDetail.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llActionLayout.setVisibility(View.GONE);
            }

            // 设置基础数据
            viewHolder.tvRefundState.setText(refundDTO.getRefundStatusDesc());
            ((RefundListGoodsAdapter) viewHolder.rcList.getAdapter()).setItem(refundDTO.getOrdergoodsList());
            viewHolder.rcList.getAdapter().notifyDataSetChanged();

            // Touches on the goods list are passed to the row view's own onTouchEvent, and its
            // result is returned. Pressing the goods area therefore acts on the row, including the
            // row click set below. When the row consumes the event, the goods list does not handle
            // it itself.
            viewHolder.rcList.setOnTouchListener((v, event) -> {
                return viewHolder.itemView.onTouchEvent(event);
            });

            // 点击事件
            viewHolder.tvCancelRefund.setOnClickListener(view -> {
                onCancelRefundClick(viewHolder, position, refundDTO, view);
            });

            viewHolder.tvEditRefund.setOnClickListener(view -> {
                onEditRefundClick(viewHolder, position, refundDTO, view);
            });

            viewHolder.tvToDetail.setOnClickListener(view -> {
                onToDetailClick(viewHolder, position, refundDTO, view);
            });

            // A row tap goes to the base class mOnItemClickListener, if one is set, with the row
            // view, the position and the record.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(viewHolder.itemView, position, refundDTO);
                    }
                }
            });
        }
    }

    /**
     * Each of these helpers passes the button field from the holder, not the clicked view
     * argument, and does nothing when no listener is set.
     */
    private void onCancelRefundClick(RefundHolder holder, int position, RefundDTO refundDTO, View view){
        if (onRefundClickListener != null){
            onRefundClickListener.cancelRefund(holder.tvCancelRefund, position, refundDTO);
        }
    }

    private void onEditRefundClick(RefundHolder holder, int position, RefundDTO refundDTO, View view){
        if (onRefundClickListener != null){
            onRefundClickListener.editRefund(holder.tvEditRefund, position, refundDTO);
        }
    }

    private void onToDetailClick(RefundHolder holder, int position, RefundDTO refundDTO, View view){
        if (onRefundClickListener != null){
            onRefundClickListener.toDetail(holder.tvToDetail, position, refundDTO);
        }
    }

}
