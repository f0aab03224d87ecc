/*
 * Lists orders, one card per OrderDTO. Each card has a nested list of that order's goods, a price
 * summary and a row of action buttons chosen by the order status. showViewHolder first hides every
 * button, then shows those that fit the status, and hides the whole action row when none fit. A
 * tap on a button goes through a private handler to the matching OnOrderClickListener method. A
 * tap on the card, including on its goods list, goes to the base adapter's item click listener.
 * Either listener may be unset, and then the tap does nothing.
 */
package com.fenrofen.becheery.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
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
import com.miverio.tools.utils.NumberFormatUtils;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.OrderDTO;
import com.fenrofen.becheery.enums.OrderType;
import com.fenrofen.becheery.ui.adapter.goods.OrderListGoodsAdapter;

public class OrdersAdapter extends BaseRecyclerAdapter<OrderDTO> {


    /**
     * Receives the action button taps. While it is null, every button handler returns without
     * doing anything.
     */
    public OnOrderClickListener onOrderClickListener;

    public OrdersAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void showViewHolder(BaseViewHolder holder, final int position) {
        final OrderDTO orderBean = getItem(position);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvOrderDate.setText(orderBean.getCreateTime());
            // order_price_desc is filled with count, amount and total postage, in that order, and
            // parsed as HTML so the resource can style parts of the text. The two money values
            // pass through NumberFormatUtils first.
            viewHolder.tvPriceDesc.setText(Html.fromHtml(getContext().getString(R.string.order_price_desc, orderBean.getCount(),
                    NumberFormatUtils.formatNumber(orderBean.getAmount()), NumberFormatUtils.formatNumber(orderBean.getTotalPostage()))));
           ((OrderListGoodsAdapter)viewHolder.rcList.getAdapter()).setItem(orderBean.getOrderGoodsDtoList());
           // The goods adapter, created once per holder in its constructor, has just received this
           // order's goods. A full refresh is needed because a recycled card may still show
           // another order's items.
           viewHolder.rcList.getAdapter().notifyDataSetChanged();
           // Touches on the goods list are handed to the card's own onTouchEvent. The card has a
           // click listener, so it is clickable, that call returns true, and the inner list does
           // not handle the touch itself. A tap on the goods therefore acts as a tap on the card.
           viewHolder.rcList.setOnTouchListener((v,event)->viewHolder.itemView.onTouchEvent(event));
            viewHolder.tvOrderState.setText(orderBean.getOrderStatusDesc());
            final ViewHolder finalHolder = viewHolder;
            // Every action view is hidden first because holders are recycled. Without this reset,
            // buttons shown for an earlier order would stay visible on a card whose status does
            // not allow them.
            viewHolder.tvToLogistics.setVisibility(View.GONE);
            viewHolder.tvToPay.setVisibility(View.GONE);
            viewHolder.tvConfirmReceive.setVisibility(View.GONE);
            viewHolder.tvExtendReceive.setVisibility(View.GONE);
            viewHolder.tvBuyAgain.setVisibility(View.GONE);
            viewHolder.tvDeleteOrder.setVisibility(View.GONE);
            viewHolder.tvCancelOrder.setVisibility(View.GONE);
            // stays 1 when the status shows any action button
            int showActions = 1;
            // Each status shows a fixed set of buttons. NON_PAY shows pay and cancel. SENDED shows
            // confirm, extend and logistics. RECEIVED shows logistics and buy again. SYSTEM_CANCEL
            // and USER_CANCEL show delete and buy again. EXTEND_RECEIVE shows confirm and
            // logistics. For example, an order with the SENDED value ends with three visible
            // buttons and a visible action row.
            if (orderBean.getOrderStatus() == OrderType.NON_PAY.value()) {//待付款
                viewHolder.tvToPay.setVisibility(View.VISIBLE);
                viewHolder.tvCancelOrder.setVisibility(View.VISIBLE);
            } else if (orderBean.getOrderStatus() == OrderType.SENDED.value()) {//已经发货
                viewHolder.tvConfirmReceive.setVisibility(View.VISIBLE);
                viewHolder.tvExtendReceive.setVisibility(View.VISIBLE);
                viewHolder.tvToLogistics.setVisibility(View.VISIBLE);
            } else if (orderBean.getOrderStatus() == OrderType.RECEIVED.value()) {// 已签收
                // Orders of type 6 never get buy again, here or in the cancelled branch; a
                // received order of type 6 shows only the logistics button.
                if(orderBean.getType()!=6) {
                    viewHolder.tvBuyAgain.setVisibility(View.VISIBLE);
                }
                viewHolder.tvToLogistics.setVisibility(View.VISIBLE);
            } else if (orderBean.getOrderStatus() == OrderType.SYSTEM_CANCEL.value() || orderBean.getOrderStatus() == OrderType.USER_CANCEL.value()) {//用户取消|系统取消
                if(orderBean.getType()!=6) {
                    viewHolder.tvBuyAgain.setVisibility(View.VISIBLE);
                }
                viewHolder.tvDeleteOrder.setVisibility(View.VISIBLE);
            } else if (orderBean.getOrderStatus() == OrderType.EXTEND_RECEIVE.value()) {//延长收货
                viewHolder.tvConfirmReceive.setVisibility(View.VISIBLE);
                viewHolder.tvToLogistics.setVisibility(View.VISIBLE);
            }else {
                showActions = 0;
            }
            if(showActions>0){
                viewHolder.llActionLayout.setVisibility(View.VISIBLE);
            }else {
                viewHolder.llActionLayout.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind so each one captures this card's position and
            // order. Hidden buttons also get listeners, but they cannot be tapped while GONE.
            viewHolder.tvToPay.setOnClickListener(v -> onPayClick(finalHolder, position, orderBean, v));
            viewHolder.tvCancelOrder.setOnClickListener(v -> onCancelOrderClick(finalHolder, position, orderBean, v));
            viewHolder.tvToLogistics.setOnClickListener(v -> onLogisticsClick(finalHolder, position, orderBean, v));
            viewHolder.tvConfirmReceive.setOnClickListener(v -> onConfirmReceiveClick(finalHolder, position, orderBean, v));
            viewHolder.tvExtendReceive.setOnClickListener(v -> onExtendReceiveClick(finalHolder, position, orderBean, v));
            viewHolder.tvBuyAgain.setOnClickListener(v -> onBuyAgainClick(finalHolder, position, orderBean, v));
            viewHolder.tvDeleteOrder.setOnClickListener(v -> onDeleteOrderClick(finalHolder, position, orderBean, v));
            // This handler receives card taps, and through the touch forwarding above, taps on the
            // goods list too.
            viewHolder.itemView.setOnClickListener(v -> onOrderItemClick(finalHolder, position, orderBean, v));
        }
    }


    public void setOnOrderClickListener(OnOrderClickListener onOrderClickListener) {
        this.onOrderClickListener = onOrderClickListener;
    }


    /**
     * Callbacks for the seven action views. Each receives the tapped button, the position captured
     * when the card was bound, and the order shown on that card.
     */
    public interface OnOrderClickListener {
        void toPay(View v, int position, OrderDTO orderBean);

        void cancelOrder(View v, int position, OrderDTO orderBean);

        void toLogistics(View v, int position, OrderDTO orderBean);

        void confirmReceive(View v, int position, OrderDTO orderBean);

        void extendReceive(View v, int position, OrderDTO orderBean);

        void buyAgain(View v, int position, OrderDTO orderBean);

        void deleteOrder(View v, int position, OrderDTO orderBean);
    }

    /**
     * Each private handler forwards to one callback and passes the holder's own button as the
     * view. With no listener set, the tap is ignored.
     */
    private void onPayClick(final ViewHolder holder, final int position, final OrderDTO orderBean, View view) {
        if (null != onOrderClickListener) {
            onOrderClickListener.toPay(holder.tvToPay, position, orderBean);
        }
    }

    private void onCancelOrderClick(final ViewHolder holder, final int position, final OrderDTO orderBean, View view) {
        if (null != onOrderClickListener) {
            onOrderClickListener.cancelOrder(holder.tvCancelOrder, position, orderBean);
        }
    }

    private void onLogisticsClick(final ViewHolder holder, final int position, final OrderDTO orderBean, View view) {
        if (null != onOrderClickListener) {
            onOrderClickListener.toLogistics(holder.tvToLogistics, position, orderBean);
        }
    }

    private void onConfirmReceiveClick(final ViewHolder holder, final int position, final OrderDTO orderBean, View view) {
        if (null != onOrderClickListener) {
            onOrderClickListener.confirmReceive(holder.tvConfirmReceive, position, orderBean);
        }
    }

    private void onExtendReceiveClick(final ViewHolder holder, final int position, final OrderDTO orderBean, View view) {
        if (null != onOrderClickListener) {
            onOrderClickListener.extendReceive(holder.tvExtendReceive, position, orderBean);
        }
    }

    private void onBuyAgainClick(final ViewHolder holder, final int position, final OrderDTO orderBean, View view) {
        if (null != onOrderClickListener) {
            onOrderClickListener.buyAgain(holder.tvBuyAgain, position, orderBean);
        }
    }

    private void onDeleteOrderClick(final ViewHolder holder, final int position, final OrderDTO orderBean, View view) {
        if (null != onOrderClickListener) {
            onOrderClickListener.deleteOrder(holder.tvDeleteOrder, position, orderBean);
        }
    }

    /**
     * Uses the item click listener inherited from BaseRecyclerAdapter, not onOrderClickListener,
     * and passes the whole card as the view.
     */
    private void onOrderItemClick(final ViewHolder holder, final int position, final OrderDTO orderDTO, View view) {
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onItemClick(holder.itemView, position, orderDTO);
        }
    }

    /**
     * Holds one order card's views. The constructor also prepares the nested goods list once per
     * holder, so showViewHolder only swaps its data.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_order_date)
        TextView tvOrderDate;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.rc_list)
        RecyclerView rcList;
        @BindView(R.id.tv_price_desc)
        TextView tvPriceDesc;
        @BindView(R.id.tv_extend_receive)
        BLTextView tvExtendReceive;
        @BindView(R.id.tv_delete_order)
        BLTextView tvDeleteOrder;
        @BindView(R.id.tv_to_logistics)
        BLTextView tvToLogistics;
        @BindView(R.id.tv_cancel_order)
        BLTextView tvCancelOrder;
        @BindView(R.id.tv_buy_again)
        BLTextView tvBuyAgain;
        @BindView(R.id.tv_confirm_receive)
        BLTextView tvConfirmReceive;
        @BindView(R.id.tv_to_pay)
        BLTextView tvToPay;
        @BindView(R.id.ll_action_layout)
        LinearLayout llActionLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Nested scrolling is off so the goods list does not scroll on its own inside the
            // outer list. LinearLayoutManager's default vertical orientation stacks the goods.
            rcList.setNestedScrollingEnabled(false);
            rcList.setLayoutManager(new LinearLayoutManager(view.getContext()));
            // Adds one 15dp SpaceItemDecoration, converted to pixels for the screen density, only
            // when the list has no decoration yet or index 0 is empty. This keeps the spacing from
            // being stacked twice.
            if (rcList.getItemDecorationCount() > 0) {
                if (rcList.getItemDecorationAt(0) == null) {
                    rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(view.getContext(), 15.0F)));
                }
            } else {
                rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(view.getContext(), 15.0F)));
            }
            // Each holder owns its own goods adapter. showViewHolder casts rcList's adapter to
            // OrderListGoodsAdapter and depends on this having run.
            rcList.setAdapter(new OrderListGoodsAdapter(view.getContext()));

        }
    }
}
