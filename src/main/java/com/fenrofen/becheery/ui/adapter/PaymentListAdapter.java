/*
 * Shows an order's payment lines as key-value rows, one item_key_value row per
 * OrderDetailDTO.PayNameListBean. createViewHolder2 builds a PaymentHolder whose two text views
 * ButterKnife binds. showViewHolder puts the payment name in the key view and the value, formatted
 * by NumberFormatUtils into the RMB_yuan string, in the value view.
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
import com.miverio.tools.utils.NumberFormatUtils;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.OrderDetailDTO;

public class PaymentListAdapter extends BaseRecyclerAdapter<OrderDetailDTO.PayNameListBean> {

    public PaymentListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new PaymentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_key_value, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        OrderDetailDTO.PayNameListBean item = getItem(position);
        // Holders of any other type are skipped, although getItem has already run for this
        // position.
        if (holder instanceof PaymentHolder) {
            PaymentHolder paymentHolder = (PaymentHolder) holder;
            paymentHolder.tvKey.setText(item.getPayName());
            paymentHolder.tvValue.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getPayValue())));
        }
    }

    static class PaymentHolder extends BaseViewHolder {

        @BindView(R.id.tv_key)
        TextView tvKey;

        @BindView(R.id.tv_value)
        TextView tvValue;

        /**
         * ButterKnife.bind fills tvKey and tvValue here, before showViewHolder sets text on them.
         */
        PaymentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
