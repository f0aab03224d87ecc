package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DateUtils;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

/**
 * Binds the valid rows of the cart. Every user action goes out through OnStatusClickListener, and
 * the cart is not changed here. The one exception is the checkbox, which flips the item's own flag
 * before it reports.
 */
public class CartValidAdapter extends BaseRecyclerAdapter<CartDTO.CartDtoListBean> {
    OnStatusClickListener onStatusClickListener;
    /**
     * Style codes passed to onCartChanged: 0 is a checkbox toggle, 1 increment, 2 decrement, 3
     * delete, 4 a quantity typed into the input dialog. For 1, 2 and 4, num is the requested new
     * quantity. For 0 and 3 it is the current one.
     */
    public interface OnStatusClickListener {
        void onCartChanged(int cartId, boolean isChecked, int num, int style);
        /**
         * Fired when the SKU dialog confirms a choice. skuId is the newly chosen SKU, not the
         * item's current one.
         */
        void onSkuChanged(int cartId, int goodsId, int skuId);
    }

    public CartValidAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        ValidListHolder viewHolder = new ValidListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cart_valid, parent, false));
        return viewHolder;
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ValidListHolder) {
            final ValidListHolder viewHolder = (ValidListHolder) holder;
            final CartDTO.CartDtoListBean item = getItem(position);

            viewHolder.tvName.setText(item.getGoodsName());
            viewHolder.tvPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getShopPrice())));
            viewHolder.tvNum.setText(String.valueOf(item.getNumber()));
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dp2px(getContext(), 5.0F), 0,
                    RoundedCornersTransformation.CornerType.ALL);
            // MultiTransformation runs its transformations in the order given, so the 5 dp rounded
            // corners are applied after the first transformation.
            MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(), transformation);
            ImageUtil.getInstance()
                    .loadNormalImage(mContext, item.getGoodsImg(), viewHolder.imgGoods, RequestOptions.bitmapTransform(multiTransformation));

            // INVISIBLE rather than GONE keeps the SKU line's space, so rows with and without a
            // SKU keep the same layout.
            if (!TextUtils.isEmpty(item.getPropertyValue())) {
                viewHolder.tvSku.setVisibility(View.VISIBLE);
                viewHolder.tvSku.setText(item.getPropertyValue());
            } else {
                viewHolder.tvSku.setVisibility(View.INVISIBLE);
            }

            // 1-秒杀商品，3-N元任选，4-满减
            if (item.getGoodsType() == 1) {
                viewHolder.groupMarket.setVisibility(View.VISIBLE);
                viewHolder.tvQuxuangou.setVisibility(View.GONE);
                viewHolder.imgDashTop.setVisibility(View.GONE);
                viewHolder.imgDashBottom.setVisibility(View.GONE);
                viewHolder.tvMarketLabel.setText("限时秒杀");
                viewHolder.tvMarketDesc.setText(mContext.getString(R.string.end_time_sale, DateUtils.formatMonthDayHour(item.getEndTime())));
                viewHolder.tvQuxuangou.setVisibility(View.GONE);
            } else if (item.getGoodsType() == 3) {
                // A group of one item shows the header alone, with no dash connectors.
                if (item.getNyuanchildOfGroupCount() == 1) {
                    viewHolder.groupMarket.setVisibility(View.VISIBLE);
                    viewHolder.imgDashTop.setVisibility(View.GONE);
                    viewHolder.imgDashBottom.setVisibility(View.GONE);
                    viewHolder.tvMarketLabel.setText("N元任选");
                    viewHolder.tvMarketDesc.setText(item.getActTitle());
                    viewHolder.tvQuxuangou.setVisibility(View.VISIBLE);
                    // isAchieved of 1 or more picks one label. Any value below 1 picks the other.
                    viewHolder.tvQuxuangou.setText(item.getIsAchieved() >= 1 ? "再逛逛" : "去选购");
                } else {
                    // For a group of 3, position 0 shows the header and the bottom dash, position
                    // 1 both dashes, and position 2 only the top dash, so the three rows read as
                    // one block.
                    if (item.getNyuanPosition() == 0) {
                        viewHolder.groupMarket.setVisibility(View.VISIBLE);
                        viewHolder.tvMarketLabel.setText("N元任选");
                        viewHolder.tvMarketDesc.setText(item.getActTitle());
                        viewHolder.tvQuxuangou.setVisibility(View.VISIBLE);
                        viewHolder.tvQuxuangou.setText(item.getIsAchieved() >= 1 ? "再逛逛" : "去选购");
                        viewHolder.imgDashTop.setVisibility(View.GONE);
                        viewHolder.imgDashBottom.setVisibility(View.VISIBLE);
                    } else if (item.getNyuanPosition() == item.getNyuanchildOfGroupCount() - 1) {
                        viewHolder.groupMarket.setVisibility(View.GONE);
                        viewHolder.imgDashTop.setVisibility(View.VISIBLE);
                        viewHolder.imgDashBottom.setVisibility(View.GONE);
                        viewHolder.tvQuxuangou.setVisibility(View.GONE);
                    } else {
                        viewHolder.groupMarket.setVisibility(View.GONE);
                        viewHolder.imgDashTop.setVisibility(View.VISIBLE);
                        viewHolder.imgDashBottom.setVisibility(View.VISIBLE);
                        viewHolder.tvQuxuangou.setVisibility(View.GONE);
                    }
                }
            } else if (item.getGoodsType() == 4) {
                viewHolder.groupMarket.setVisibility(View.VISIBLE);
                viewHolder.tvQuxuangou.setVisibility(View.GONE);
                viewHolder.imgDashTop.setVisibility(View.GONE);
                viewHolder.imgDashBottom.setVisibility(View.GONE);
                viewHolder.tvMarketLabel.setText("满减");
                viewHolder.tvMarketDesc.setText(item.getFullReduceTitle());
                viewHolder.tvQuxuangou.setVisibility(View.GONE);
            } else {
                viewHolder.groupMarket.setVisibility(View.GONE);
                viewHolder.imgDashTop.setVisibility(View.GONE);
                viewHolder.imgDashBottom.setVisibility(View.GONE);
                viewHolder.tvQuxuangou.setVisibility(View.GONE);
            }

            viewHolder.imgCheckbox.setImageResource(item.isChecked() ? R.drawable.ic_checked_v2 : R.drawable.ic_check_empty);
            // Decrement is enabled only above 1, and increment only from 1 to 98. The buttons
            // therefore request quantities from 1 to 99. At a quantity of 0, both are disabled.
            viewHolder.imgReduce.setEnabled(item.getNumber() > 1);
            viewHolder.imgIncrement.setEnabled(item.getNumber() < 99 && item.getNumber() > 0);

            // Listeners are rebuilt on every bind so that they capture this row's item and
            // position, and not those of an item the holder showed before.
            viewHolder.tvNum.setOnClickListener(new CartValidAdapter$1(this, item)); // 数量点击
            viewHolder.tvDelete.setOnClickListener(new CartValidAdapter$2(this, viewHolder, item));
            viewHolder.imgReduce.setOnClickListener(view -> reduceNumber(item, view));
            viewHolder.imgIncrement.setOnClickListener(view -> increaseNumber(item, view));
            viewHolder.vmMarketBg.setOnClickListener(new CartValidAdapter$3(this, item));
            viewHolder.imgCheckboxBg.setOnClickListener(new CartValidAdapter$4(this, item));
            viewHolder.tvSku.setOnClickListener(new CartValidAdapter$5(this, item));
            viewHolder.imgGoods.setOnClickListener(new CartValidAdapter$6(this, viewHolder, position, item));
            viewHolder.tvName.setOnClickListener(new CartValidAdapter$7(this, viewHolder, position, item));
        }
    }

    public static class ValidListHolder extends BaseViewHolder {
        @BindView(R.id.img_checkbox)
        ImageView imgCheckbox;
        @BindView(R.id.img_checkbox_bg)
        ImageView imgCheckboxBg;
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sku)
        BLTextView tvSku;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.img_reduce)
        BLImageView imgReduce;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.img_increment)
        BLImageView imgIncrement;
        @BindView(R.id.tv_market_desc)
        TextView tvMarketDesc;
        @BindView(R.id.tv_market_label)
        BLTextView tvMarketLabel;
        @BindView(R.id.tv_quxuangou)
        TextView tvQuxuangou;
        @BindView(R.id.vm_market_bg)
        View vmMarketBg;
        @BindView(R.id.group_market)
        Group groupMarket;
        @BindView(R.id.img_dash_top)
        ImageView imgDashTop;
        @BindView(R.id.img_dash_bottom)
        ImageView imgDashBottom;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipeMenu_normal)
        public SwipeMenuLayout swipeMenuNormal;

        ValidListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnStatusClickListener(OnStatusClickListener onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    /**
     * Sends number - 1 as it is. The lower bound comes only from imgReduce's enabled state set in
     * showViewHolder.
     */
    private void reduceNumber(CartDTO.CartDtoListBean item, View view) {
        if (onStatusClickListener != null) {
            onStatusClickListener.onCartChanged(item.getCartId(), item.isChecked() ,item.getNumber() - 1, 2);
        }
    }

    /**
     * Sends number + 1 as it is. The cap of 99 comes only from imgIncrement's enabled state.
     */
    private void increaseNumber(CartDTO.CartDtoListBean item, View view) {
        if (onStatusClickListener != null) {
            onStatusClickListener.onCartChanged(item.getCartId(), item.isChecked() ,item.getNumber() + 1, 1);
        }
    }
}
