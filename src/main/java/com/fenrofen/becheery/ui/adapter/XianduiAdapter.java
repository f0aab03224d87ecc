/*
 * Lists market exchange items, each with an image, a cost in points and an exchange button.
 * showViewHolder works out the button state from the item's limits, the adapter-wide disable flag
 * and the user snapshot taken in the constructor, and shows the per-user daily limit when there is
 * one. Button clicks go through notifyExchange to the optional OnExchangeClickListener. Call
 * setDisableStatus before the rows are bound; it does not refresh rows already shown.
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
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.SignDTO;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;

public class XianduiAdapter extends BaseRecyclerAdapter<SignDTO.UserMarketExchangeDto.MarketExchangeDto> {
    /**
     * When true, disables every button, but only if user info was present at construction.
     */
    private boolean isDisable;
    /**
     * Read only once, in the constructor; its credit decides the not-enough-points state.
     */
    private UserInfoDTO user;
    /**
     * May be null, in which case clicks are ignored.
     */
    public OnExchangeClickListener onExchangeClickListener;

    public void setOnExchangeClickListener(OnExchangeClickListener onExchangeClickListener) {
        this.onExchangeClickListener = onExchangeClickListener;
    }

    /**
     * Only changes the flag; rows show the new value only after they are bound again, for example
     * after notifyDataSetChanged.
     */
    public void setDisableStatus(boolean status) {
        isDisable = status;
    }

    public XianduiAdapter(Context mContext) {
        super(mContext);
        // May be null; showViewHolder then leaves every button enabled and skips all limit checks.
        user = UserInfoUtil.getUserInfo();
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, since the RecyclerView adds it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_xiandui, parent, false));

    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        // The item is read before the type check, so it is fetched even for other holder types.
        SignDTO.UserMarketExchangeDto.MarketExchangeDto dto = getItem(position);
        if (holder instanceof ViewHolder) {
            ImageUtil.getInstance().loadNormalImage(mContext, dto.getImg(), ((ViewHolder) holder).imgPic);
            ((ViewHolder) holder).tvName.setText(dto.getName());
            ((ViewHolder) holder).tvDesc.setText(dto.getPoint() + "小鱼干");
            // A perDayNum of 0 or less means no per-user daily limit, and the label is hidden.
            // Both branches set visibility because a recycled row keeps the earlier state.
            if (dto.getPerDayNum() > 0) {
                ((ViewHolder) holder).tvUseExplain.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).tvUseExplain.setText("限兑" + dto.getPerDayNum() + "份");
            } else {
                ((ViewHolder) holder).tvUseExplain.setVisibility(View.GONE);
            }
            // The checks run in order and the first match wins: no user means enabled; the disable
            // flag or a used-up per-user daily quota means disabled with the normal label; used-up
            // total or daily stock means disabled with the sold-out label; credit below the cost
            // means disabled with the not-enough label; otherwise enabled. Example: perDayNum 3,
            // userDayExchangeNum 1, num 10, exchangeNum 10 reaches the sold-out branch. A dayNum
            // of 0 skips the daily stock check, but num has no such guard, so num 0 counts as sold
            // out.
            if (user == null) {
                ((ViewHolder) holder).tvButton.setEnabled(true);
                ((ViewHolder) holder).tvButton.setText("立即兑换");
            } else if (isDisable || (dto.getPerDayNum() > 0 && dto.getUserDayExchangeNum() >= dto.getPerDayNum())) {
                ((ViewHolder) holder).tvButton.setEnabled(false);
                ((ViewHolder) holder).tvButton.setText("立即兑换");
            } else if (dto.getExchangeNum() >= dto.getNum() || (dto.getDayNum() > 0 && dto.getDayExchangeNum() >= dto.getDayNum())) {
                ((ViewHolder) holder).tvButton.setEnabled(false);
                ((ViewHolder) holder).tvButton.setText("已兑完");
            } else if (user.getCredit() < dto.getPoint()) {
                ((ViewHolder) holder).tvButton.setEnabled(false);
                ((ViewHolder) holder).tvButton.setText("小鱼干不足");
            } else {
                ((ViewHolder) holder).tvButton.setEnabled(true);
                ((ViewHolder) holder).tvButton.setText("立即兑换");
            }
            ((ViewHolder) holder).tvButton.setOnClickListener(v -> notifyExchange((ViewHolder) holder, position, dto, v));
        }
    }

    /**
     * Runs from the button's click listener with the position and item captured at bind time. It
     * passes holder.tvButton as the view and does nothing when no listener is set.
     */
    private void notifyExchange(ViewHolder holder, int position, SignDTO.UserMarketExchangeDto.MarketExchangeDto dto, View view) {
        if (onExchangeClickListener != null)
            onExchangeClickListener.exchange(holder.tvButton, position, dto);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_button)
        BLTextView tvButton;
        @BindView(R.id.tv_use_explain)
        BLTextView tvUseExplain;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the exchange button, the row position and the item whose button was clicked.
     */
    public interface OnExchangeClickListener {
        void exchange(View view, int position, SignDTO.UserMarketExchangeDto.MarketExchangeDto dto);
    }
}
