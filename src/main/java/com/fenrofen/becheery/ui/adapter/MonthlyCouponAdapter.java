/*
 * Shows a list of monthly coupons whose amount, lock state and month label depend on both the item
 * and the type passed to the constructor. With type 0, the amount is the discount money and months
 * are named by position. With any other type, the amount is the money field, locked rows show an
 * overlay, and the month comes from the creation time.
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
import com.miverio.tools.utils.DateUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.EquityDTO;

/*月度优惠券列表*/
public class MonthlyCouponAdapter extends BaseRecyclerAdapter<EquityDTO.MarketCouponInfoListDto> {

    /**
     * Fixed for the adapter's lifetime, and only 0 versus any other value is checked.
     */
    private int type;

    public MonthlyCouponAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_monthly, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder baseHolder, int position) {
        EquityDTO.MarketCouponInfoListDto item = getItem(position);
        if (baseHolder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) baseHolder;
            if (type == 0) {
                viewHolder.tvMoney.setText(NumberFormatUtils.formatNumber(item.getDiscountMoney()));
            } else {
                viewHolder.tvMoney.setText(NumberFormatUtils.formatNumber(item.getMoney()));
            }
            // Any unlock value above zero counts as unlocked, which hides the overlay and shows
            // the unlocked image.
            if (item.getUnlock() > 0) {
                viewHolder.tvLockDesc.setText("已解锁");
                viewHolder.mengbanView.setVisibility(View.GONE);
                viewHolder.imgCouponIflock.setImageResource(R.drawable.bg_monthly_unlock);
            } else {
                if (type == 0) {
                    viewHolder.mengbanView.setVisibility(View.GONE);
                    // Under type 0, only the first locked row says it unlocks after activation,
                    // and later locked rows simply read as pending.
                    if (position == 0) {
                        viewHolder.tvLockDesc.setText("开通后解锁");
                    } else {
                        viewHolder.tvLockDesc.setText("待解锁");
                    }
                } else {
                    viewHolder.mengbanView.setVisibility(View.VISIBLE);
                    viewHolder.tvLockDesc.setText("待解锁");
                }
                //背景颜色
                viewHolder.imgCouponIflock.setImageResource(R.drawable.bg_monthly_locked);
            }

            if (type == 0) {
                // Labels follow list order, not dates: positions 0, 1 and 2 read this month, next
                // month and the month after, and any later position reads more.
                if (position == 0) {
                    viewHolder.tvMonth.setText("本月");
                } else if (position == 1) {
                    viewHolder.tvMonth.setText("下月");
                } else if (position == 2) {
                    viewHolder.tvMonth.setText("下下月");
                }else {
                    viewHolder.tvMonth.setText("更多");
                }
            } else {
                // Example: if formatMonth returns "07", parseInt gives 7 and the label is 7月. Any
                // failure in formatting or parsing leaves i at 0, so the label reads 0月.
                int i = 0;
                try {
                    i = Integer.parseInt(DateUtils.formatMonth(item.getCreateTime()));
                } catch (Exception e) {
                }
                viewHolder.tvMonth.setText(i + "月");
            }
        }
    }
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_month)
        BLTextView tvMonth;
        @BindView(R.id.tv_lock_desc)
        TextView tvLockDesc;
        @BindView(R.id.img_coupon_iflock)
        ImageView imgCouponIflock;
        @BindView(R.id.mengban)
        View mengbanView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
