/*
 * Shows coupon records as list rows, in one of two display modes fixed when the adapter is built.
 * createViewHolder2 inflates a row and wraps it in a ViewHolder, whose constructor fills the view
 * fields through ButterKnife. showViewHolder then fills those views from the CouponDTO at the
 * given position. In mode 1 a tap on the order view sends the coupon's user id to the listener set
 * through setOnCouponClickListener, if one is set.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CouponDTO;

public class CouponListAdapter extends BaseRecyclerAdapter<CouponDTO> {
    /**
     * Set only in the constructor. The value 1 shows the order view and hides the expiry view, and
     * every other value does the opposite.
     */
    private int type;

    public CouponListAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void showViewHolder(BaseViewHolder holderBase, int position) {
        CouponDTO item = getItem(position);
        if (holderBase instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) holderBase;
            // The card height is recomputed on each bind so it stays at 90/331 of the screen width
            // minus 44dp. For example, a 1080 px screen at density 3 gives (1080 − 132) × 90 / 331
            // = 257.7, which the cast truncates to 257 px.
            holder.llCard.getLayoutParams().height = (int) (((ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 44.0F)) * 90d) / 331d);
            holder.tvMoney.setText(NumberFormatUtils.formatNumber(item.getDiscountMoney()));
            // The formatted use limit is substituted into the coupon_manjian string resource as
            // its format argument.
            holder.tvDesc.setText(mContext.getString(R.string.coupon_manjian, NumberFormatUtils.formatNumber(item.getUseLimit())));
            holder.tvName.setText(item.getUseExplain());
            holder.tvDate.setText(item.getUseStartTime()+"-"+item.getUseEndTime());
            // Any isOnlyApp value above zero shows the marker. Zero or a negative value hides it
            // without keeping its space.
            holder.tvOnlyApp.setVisibility(item.getIsOnlyApp() > 0 ? View.VISIBLE : View.GONE);
            if(this.type == 1){
                holder.tvWatchOrder.setVisibility(View.VISIBLE);
                holder.tvHasExpire.setVisibility(View.GONE);
                // The lambda captures the item of this bind, so a recycled row reports the coupon
                // it was last bound to.
                holder.tvWatchOrder.setOnClickListener(view -> dispatchWatch(item, view));
            } else {
                holder.tvWatchOrder.setVisibility(View.GONE);
                holder.tvHasExpire.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Drops the tap silently when no listener has been set.
     */
    private void dispatchWatch(CouponDTO item, View view) {
        if(onCouponClickListener != null){
            onCouponClickListener.watch(item.getUserCouponId());
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_only_app)
        BLTextView tvOnlyApp;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_has_expire)
        BLTextView tvHasExpire;
        @BindView(R.id.tv_watch_order)
        BLTextView tvWatchOrder;
        @BindView(R.id.ll_card)
        LinearLayout llCard;

        ViewHolder(View view) {
            super(view);
            // ButterKnife finds the matching ViewHolder_ViewBinding class and runs its
            // constructor, which fills the @BindView fields from view.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    private OnCouponClickListener onCouponClickListener;

    public interface OnCouponClickListener{
        void watch(int userCouponId);
    }
}
