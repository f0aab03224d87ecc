/*
 * Binds each CartDTO.CartDtoListBean of the cart's valid list to a swipeable row showing name,
 * price, quantity, image, sku text and a promotion header. The header's look depends on the goods
 * type and, for grouped items, on the item's position within its group. Row actions are reported
 * through OnStatusClickListener, either as onCartChanged with a style code or as onSkuChanged,
 * while image and name taps go to the base adapter's mOnItemClickListener. Each listener object
 * holds the adapter and the item captured at bind time. Every click first passes a filter that
 * drops fast repeats and only then runs that listener's handleClick. Quantity and sku edits open
 * InputPop or SkuPop, whose callbacks forward the result.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.trace.TraceAspect;
import com.fenrofen.becheery.ui.dialog.InputPop;
import com.fenrofen.becheery.ui.dialog.SkuPop;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.XClickUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Relies on BaseRecyclerAdapter for getItem, mContext, getContext and mOnItemClickListener, all
 * used below.
 */
public class CartValidAdapter extends BaseRecyclerAdapter<CartDTO.CartDtoListBean> {
    /**
     * Shared by every listener class through its adapter field. It stays null until
     * setOnStatusClickListener is called, and each caller checks for null, so actions taken before
     * that are dropped without any effect.
     */
    OnStatusClickListener onStatusClickListener;
    public interface OnStatusClickListener {
        /**
         * Going by the call sites here, style is 0 after a checkbox toggle, 1 for plus, 2 for
         * minus, 3 for delete and 4 for a number typed into InputPop. num is the proposed
         * quantity: a minus tap at 3 sends num 2 with style 2, and delete sends the current number
         * unchanged.
         */
        void onCartChanged(int cartId, boolean isChecked, int num, int style);
        /**
         * Called only from SkuSwitchCallback.confirm, with the row's cart id and goods id and the
         * sku id picked in SkuPop.
         */
        void onSkuChanged(int cartId, int goodsId, int skuId);
    }

    public CartValidAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The holder's constructor
        // binds all its views at once.
        ValidListHolder viewHolder = new ValidListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cart_valid, parent, false));
        return viewHolder;
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        // Holders of any other type are left as they are, so a row is only filled when
        // createViewHolder2 built a ValidListHolder.
        if (holder instanceof ValidListHolder) {
            final ValidListHolder viewHolder = (ValidListHolder) holder;
            // item is final so the lambdas and listener objects below can capture it. Those
            // listeners keep this item until the next bind of the holder replaces them.
            final CartDTO.CartDtoListBean item = getItem(position);

            viewHolder.tvName.setText(item.getGoodsName());
            // The shop price is passed through NumberFormatUtils.formatNumber and then placed into
            // the R.string.RMB_yuan format string.
            viewHolder.tvPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getShopPrice())));
            viewHolder.tvNum.setText(String.valueOf(item.getNumber()));
            // The corner radius is 5dp converted to pixels for the current screen, with a margin
            // of 0, applied to all four corners.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dp2px(getContext(), 5.0F), 0,
                    RoundedCornersTransformation.CornerType.ALL);
            // MultiTransformation applies CenterCrop first and the rounded corners second, so the
            // corners are cut on the cropped bitmap.
            MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(), transformation);
            ImageUtil.getInstance()
                    .loadNormalImage(mContext, item.getGoodsImg(), viewHolder.imgGoods, RequestOptions.bitmapTransform(multiTransformation));

            // INVISIBLE rather than GONE keeps the space the sku text takes, so the layout around
            // it does not shift between rows with and without a property value.
            if (!TextUtils.isEmpty(item.getPropertyValue())) {
                viewHolder.tvSku.setVisibility(View.VISIBLE);
                viewHolder.tvSku.setText(item.getPropertyValue());
            } else {
                viewHolder.tvSku.setVisibility(View.INVISIBLE);
            }

            // 1-秒杀商品，3-N元任选，4-满减
            if (item.getGoodsType() == 1) {
                // Every branch sets groupMarket, both dash images and tvQuxuangou. Holders are
                // reused across rows, so a view left untouched would keep the state of the
                // previous item.
                viewHolder.groupMarket.setVisibility(View.VISIBLE);
                viewHolder.tvQuxuangou.setVisibility(View.GONE);
                viewHolder.imgDashTop.setVisibility(View.GONE);
                viewHolder.imgDashBottom.setVisibility(View.GONE);
                viewHolder.tvMarketLabel.setText("限时秒杀");
                // The end time is passed through DateUtils.formatMonthDayHour and then placed into
                // the R.string.end_time_sale format string.
                viewHolder.tvMarketDesc.setText(mContext.getString(R.string.end_time_sale, DateUtils.formatMonthDayHour(item.getEndTime())));
                viewHolder.tvQuxuangou.setVisibility(View.GONE);
            } else if (item.getGoodsType() == 3) {
                // A group of only one item gets the full header and no dash lines. tvQuxuangou
                // shows its first text when getIsAchieved() is 1 or more, and the second text
                // otherwise.
                if (item.getNyuanchildOfGroupCount() == 1) {
                    viewHolder.groupMarket.setVisibility(View.VISIBLE);
                    viewHolder.imgDashTop.setVisibility(View.GONE);
                    viewHolder.imgDashBottom.setVisibility(View.GONE);
                    viewHolder.tvMarketLabel.setText("N元任选");
                    viewHolder.tvMarketDesc.setText(item.getActTitle());
                    viewHolder.tvQuxuangou.setVisibility(View.VISIBLE);
                    viewHolder.tvQuxuangou.setText(item.getIsAchieved() >= 1 ? "再逛逛" : "去选购");
                } else {
                    // In a larger group, getNyuanPosition picks the branch. The first item carries
                    // the header and a bottom dash, the last item carries only a top dash, and
                    // items in between carry both. With a count of 3, positions 0, 1 and 2 take
                    // these three branches in turn; with a count of 2, position 1 already equals
                    // count - 1.
                    if (item.getNyuanPosition() == 0) {
                        viewHolder.groupMarket.setVisibility(View.VISIBLE);
                        viewHolder.tvMarketLabel.setText("N元任选");
                        viewHolder.tvMarketDesc.setText(item.getActTitle());
                        viewHolder.tvQuxuangou.setVisibility(View.VISIBLE);
                        viewHolder.tvQuxuangou.setText(item.getIsAchieved() >= 1 ? "再逛逛" : "去选购");
                        viewHolder.imgDashTop.setVisibility(View.GONE);
                        viewHolder.imgDashBottom.setVisibility(View.VISIBLE);
                    } else if (item.getNyuanPosition() == item.getNyuanchildOfGroupCount() - 1) {
                        // The header and tvQuxuangou belong to the first row of the group only, so
                        // later rows hide them.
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
                // For goods type 4 the description comes from getFullReduceTitle, where goods type
                // 3 uses getActTitle.
                viewHolder.tvMarketDesc.setText(item.getFullReduceTitle());
                viewHolder.tvQuxuangou.setVisibility(View.GONE);
            } else {
                // Any other goods type, including 0 or an unknown code, shows no promotion header
                // and no dashes.
                viewHolder.groupMarket.setVisibility(View.GONE);
                viewHolder.imgDashTop.setVisibility(View.GONE);
                viewHolder.imgDashBottom.setVisibility(View.GONE);
                viewHolder.tvQuxuangou.setVisibility(View.GONE);
            }

            // The image follows item.isChecked() at bind time. CheckClickListener updates no view,
            // so a tap changes the image only when the row is bound again.
            viewHolder.imgCheckbox.setImageResource(item.isChecked() ? R.drawable.ic_checked_v2 : R.drawable.ic_check_empty);
            // Minus is enabled only when the number is above 1, so at a number of 1 the disabled
            // button keeps reduceNumber from proposing 0.
            viewHolder.imgReduce.setEnabled(item.getNumber() > 1);
            // Plus is enabled only for numbers 1 to 98. At 99, or at 0 and below, it is disabled,
            // so while the row is up to date increaseNumber proposes at most 99.
            viewHolder.imgIncrement.setEnabled(item.getNumber() < 99 && item.getNumber() > 0);

            // Each bind sets new listener objects that capture this item, replacing the ones from
            // the previous item shown in this holder.
            viewHolder.tvNum.setOnClickListener(new NumberClickListener(this, item)); // 数量点击
            viewHolder.tvDelete.setOnClickListener(new DeleteClickListener(this, viewHolder, item));
            viewHolder.imgReduce.setOnClickListener(view -> reduceNumber(item, view));
            viewHolder.imgIncrement.setOnClickListener(view -> increaseNumber(item, view));
            // vmMarketBg takes taps for every goods type, but PromotionBarClickListener acts only
            // for goods type 3.
            viewHolder.vmMarketBg.setOnClickListener(new PromotionBarClickListener(this, item));
            // The tap target is imgCheckboxBg; imgCheckbox only receives the image.
            viewHolder.imgCheckboxBg.setOnClickListener(new CheckClickListener(this, item));
            viewHolder.tvSku.setOnClickListener(new SkuClickListener(this, item));
            // The position captured here is the one being bound now, and it is what
            // mOnItemClickListener receives on a tap.
            viewHolder.imgGoods.setOnClickListener(new GoodsImageClickListener(this, viewHolder, position, item));
            viewHolder.tvName.setOnClickListener(new GoodsNameClickListener(this, viewHolder, position, item));
        }
    }

    /**
     * ButterKnife assigns these fields from outside the class, which works because none of them is
     * private.
     */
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
            // Must run in the constructor: showViewHolder reads every bound field, and each field
            // stays null until ButterKnife.bind fills it from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off all cart and sku callbacks, since
     * every caller checks for null.
     */
    public void setOnStatusClickListener(OnStatusClickListener onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    /**
     * Proposes one less than the current number, with style 2. The item is not changed here, so
     * the shown number changes only when the list is bound again with new data.
     */
    private void reduceNumber(CartDTO.CartDtoListBean item, View view) {
        if (onStatusClickListener != null) {
            onStatusClickListener.onCartChanged(item.getCartId(), item.isChecked() ,item.getNumber() - 1, 2);
        }
    }

    /**
     * Proposes the current number plus one, with style 1; for example, 5 becomes 6. The upper
     * bound comes only from the enabled state set in showViewHolder.
     */
    private void increaseNumber(CartDTO.CartDtoListBean item, View view) {
        if (onStatusClickListener != null) {
            onStatusClickListener.onCartChanged(item.getCartId(), item.isChecked() ,item.getNumber() + 1, 1);
        }
    }

    /**
     * Opens InputPop for the row's item when the number is tapped, and forwards the confirmed
     * amount through NumberInputListener.
     */
    static class NumberClickListener implements View.OnClickListener {
        /**
         * Static and set once in the static block, so all instances share it. onClick combines it
         * with the instance and the view into a new join point on each click.
         */
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final CartValidAdapter adapter;
        final CartDTO.CartDtoListBean item;

        static {
            // Runs once when the class loads, before any instance can receive a click.
            initJoinPoint();
        }

        NumberClickListener(CartValidAdapter adapter, CartDTO.CartDtoListBean item) {
            this.adapter = adapter;
            this.item = item;
        }

        private static void initJoinPoint() {
            // The filter's getMethod resolves the method from this signature. The class name,
            // method name and parameter type must therefore match onClick(View), or the
            // @SingleClick check cannot succeed.
            Factory factory = new Factory("CartValidAdapter.java", NumberClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartValidAdapter$NumberClickListener", "android.view.View", "v", "", "void"), 127);
        }

        private static final void handleClick(NumberClickListener listener, View view, JoinPoint joinPoint) {
            // The cast requires the adapter to have been built with an AppCompatActivity context;
            // any other context type throws ClassCastException here.
            InputPop inputPop = new InputPop((AppCompatActivity) listener.adapter.mContext, listener.item);
            inputPop.show();
            // NumberInputListener keeps this listener so that, after the pop closes, it can still
            // reach the adapter and the item.
            inputPop.setOnButtonClickListner(new NumberInputListener(listener));
        }

        // Inlined click advice: skips the click when it repeats too fast
        private static final void filterRepeatedClick(NumberClickListener listener, View view, JoinPoint joinPoint,
                TraceAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            // These are the arguments given to Factory.makeJP in onClick, so the list holds the
            // single clicked view.
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;

            for(int index = 0; index < args.length; ++index) {
                Object arg = args[index];
                if(arg instanceof View) {
                    clickedView = (View)arg;
                    break;
                }
            }

            // A click whose view is null runs nothing.
            if(clickedView == null) {
                return;
            }

            // The resolved method is onClick, which carries @SingleClick. If the annotation is
            // removed, every click is dropped here instead of passing through.
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            if (!method.isAnnotationPresent(SingleClick.class)) {
                return;
            }
            SingleClick annotation = method.getAnnotation(SingleClick.class);
            if (annotation != null) {
                // handleClick runs only when XClickUtil.isFastDoubleClick returns false for the
                // clicked view and the annotation's value; otherwise the tap counts as a fast
                // repeat and is dropped.
                if (!XClickUtil.isFastDoubleClick(clickedView, annotation.value())) {
                    handleClick(listener, view, proceedingJoinPoint);
                }
            } else {
                handleClick(listener, view, proceedingJoinPoint);
            }
        }

        @Override
        @SingleClick
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            // The cast relies on Factory.makeJP returning an object that also implements
            // ProceedingJoinPoint.
            filterRepeatedClick(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Receives InputPop's button actions for one NumberClickListener. cancel does nothing, so
     * closing the pop leaves the cart untouched.
     */
    static class NumberInputListener implements InputPop.OnButtonClickListner {
        final NumberClickListener outer;

        NumberInputListener(NumberClickListener outer) {
            this.outer = outer;
        }

        @Override
        public void cancel() {
        }

        @Override
        public void confirm(int amount) {
            // amount is forwarded as given, with style 4, so any limit on it is left to InputPop
            // or to the listener.
            if(this.outer.adapter.onStatusClickListener != null) {
                this.outer.adapter.onStatusClickListener.onCartChanged(this.outer.item.getCartId(), this.outer.item.isChecked(), amount, 4);
            }

        }
    }

    /**
     * Handles the delete button in the row's swipe menu: it closes the menu, then reports the item
     * with style 3.
     */
    static class DeleteClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final CartValidAdapter adapter;
        final CartValidAdapter.ValidListHolder viewHolder;
        final CartDTO.CartDtoListBean item;

        static {
            // Runs once when the class loads, so every delete listener shares one static join
            // point.
            initJoinPoint();
        }

        DeleteClickListener(CartValidAdapter adapter, CartValidAdapter.ValidListHolder viewHolder, CartDTO.CartDtoListBean item) {
            this.adapter = adapter;
            this.viewHolder = viewHolder;
            this.item = item;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("CartValidAdapter.java", DeleteClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartValidAdapter$DeleteClickListener", "android.view.View", "v", "", "void"), 148);
        }

        private static final void handleClick(DeleteClickListener listener, View view, JoinPoint joinPoint) {
            // The menu closes first and closes even when no listener is set, so the row never
            // stays swiped open after a delete tap.
            listener.viewHolder.swipeMenuNormal.quickClose();
            if(listener.adapter.onStatusClickListener != null) {
                // The current number is sent unchanged; style 3 alone tells the listener that this
                // is a delete.
                listener.adapter.onStatusClickListener.onCartChanged(listener.item.getCartId(), listener.item.isChecked(), listener.item.getNumber(), 3);
            }
        }

        // Inlined click advice: skips the click when it repeats too fast
        private static final void filterRepeatedClick(DeleteClickListener listener, View view, JoinPoint joinPoint,
                TraceAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;

            // Stops at the first View among the arguments, which for this listener is the delete
            // button passed to onClick.
            for(int index = 0; index < args.length; ++index) {
                Object arg = args[index];
                if(arg instanceof View) {
                    clickedView = (View)arg;
                    break;
                }
            }

            if(clickedView == null) {
                return;
            }

            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            // Without @SingleClick on onClick, every delete tap would do nothing.
            if (!method.isAnnotationPresent(SingleClick.class)) {
                return;
            }
            SingleClick annotation = method.getAnnotation(SingleClick.class);
            if (annotation != null) {
                // Fast repeats are dropped, so a double tap on delete sends style 3 only once.
                if (!XClickUtil.isFastDoubleClick(clickedView, annotation.value())) {
                    handleClick(listener, view, proceedingJoinPoint);
                }
            } else {
                handleClick(listener, view, proceedingJoinPoint);
            }
        }

        @Override
        @SingleClick
        public void onClick(View view) {
            // Builds the join point with this listener as both this and target, and with the view
            // as the only argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            filterRepeatedClick(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Reacts to taps on vmMarketBg. Only goods type 3 navigates; taps for other types are ignored.
     */
    static class PromotionBarClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final CartValidAdapter adapter;
        final CartDTO.CartDtoListBean item;

        static {
            initJoinPoint();
        }

        PromotionBarClickListener(CartValidAdapter adapter, CartDTO.CartDtoListBean item) {
            this.adapter = adapter;
            this.item = item;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("CartValidAdapter.java", PromotionBarClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartValidAdapter$PromotionBarClickListener", "android.view.View", "v", "", "void"), 168);
        }

        private static final void handleClick(PromotionBarClickListener listener, View view, JoinPoint joinPoint) {
            if(listener.item.getGoodsType() == 3) {
                // ARouter builds a request for the route path, adds the item's act id as the int
                // extra "id", and calls navigation() without passing a context.
                ARouter.getInstance().build("/becheery/appNyuan").withInt("id", listener.item.getActId()).navigation();
            }
        }

        // Inlined click advice: skips the click when it repeats too fast
        private static final void filterRepeatedClick(PromotionBarClickListener listener, View view, JoinPoint joinPoint,
                TraceAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;

            // The view found here is vmMarketBg, passed in by onClick.
            for(int index = 0; index < args.length; ++index) {
                Object arg = args[index];
                if(arg instanceof View) {
                    clickedView = (View)arg;
                    break;
                }
            }

            if(clickedView == null) {
                return;
            }

            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            // An onClick without @SingleClick would never reach handleClick.
            if (!method.isAnnotationPresent(SingleClick.class)) {
                return;
            }
            SingleClick annotation = method.getAnnotation(SingleClick.class);
            if (annotation != null) {
                // A repeated tap within the filter's window does not open the route a second time.
                if (!XClickUtil.isFastDoubleClick(clickedView, annotation.value())) {
                    handleClick(listener, view, proceedingJoinPoint);
                }
            } else {
                handleClick(listener, view, proceedingJoinPoint);
            }
        }

        @Override
        @SingleClick
        public void onClick(View view) {
            // Each tap creates a new join point from the shared static part.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            filterRepeatedClick(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Flips the item's checked state and reports it with style 0.
     */
    static class CheckClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final CartValidAdapter adapter;
        final CartDTO.CartDtoListBean item;

        static {
            initJoinPoint();
        }

        CheckClickListener(CartValidAdapter adapter, CartDTO.CartDtoListBean item) {
            this.adapter = adapter;
            this.item = item;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("CartValidAdapter.java", CheckClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartValidAdapter$CheckClickListener", "android.view.View", "v", "", "void"), 177);
        }

        private static final void handleClick(CheckClickListener listener, View view, JoinPoint joinPoint) {
            CartDTO.CartDtoListBean item = listener.item;
            // The bean is changed in place before the callback, so the isChecked() sent to the
            // listener is the new state: a checked item is set to 0, an unchecked one to 1.
            item.setIsChecked(!item.isChecked() ? 1 : 0);
            if(listener.adapter.onStatusClickListener != null) {
                // The number is sent unchanged; only the checked state differs from the item's
                // previous report.
                listener.adapter.onStatusClickListener.onCartChanged(listener.item.getCartId(), listener.item.isChecked(), listener.item.getNumber(), 0);
            }
        }

        // Inlined click advice: skips the click when it repeats too fast
        private static final void filterRepeatedClick(CheckClickListener listener, View view, JoinPoint joinPoint,
                TraceAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;

            // The checkbox background view arrives here as the first argument.
            for(int index = 0; index < args.length; ++index) {
                Object arg = args[index];
                if(arg instanceof View) {
                    clickedView = (View)arg;
                    break;
                }
            }

            if(clickedView == null) {
                return;
            }

            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            if (!method.isAnnotationPresent(SingleClick.class)) {
                return;
            }
            SingleClick annotation = method.getAnnotation(SingleClick.class);
            if (annotation != null) {
                // Dropping fast repeats matters here: each accepted tap flips the flag, so two
                // quick taps that both passed would cancel each other out.
                if (!XClickUtil.isFastDoubleClick(clickedView, annotation.value())) {
                    handleClick(listener, view, proceedingJoinPoint);
                }
            } else {
                handleClick(listener, view, proceedingJoinPoint);
            }
        }

        @Override
        @SingleClick
        public void onClick(View view) {
            // The view passed on is imgCheckboxBg, the view this listener is set on.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            filterRepeatedClick(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Opens SkuPop to switch the row's sku, starting from the item's goods id, sku id and number.
     */
    static class SkuClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final CartValidAdapter adapter;
        final CartDTO.CartDtoListBean item;

        static {
            initJoinPoint();
        }

        SkuClickListener(CartValidAdapter adapter, CartDTO.CartDtoListBean item) {
            this.adapter = adapter;
            this.item = item;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("CartValidAdapter.java", SkuClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartValidAdapter$SkuClickListener", "android.view.View", "v", "", "void"), 187);
        }

        private static final void handleClick(SkuClickListener listener, View view, JoinPoint joinPoint) {
            // The cast requires getContext() to return an AppCompatActivity. The pop uses the
            // confirm type without a count and the SWITCH_SKU add type.
            SkuPop skuPop = new SkuPop((AppCompatActivity)listener.adapter.getContext(), SkuPop.POP_TYPE.SHOW_CONFIRM_WITHOUT_COUNT.getValue(), listener.item.getGoodsId(), listener.item.getSkuId(), listener.item.getNumber(), SkuPop.ADD_TYPE.SWITCH_SKU.getValue());
            skuPop.show();
            // The callback routes only the confirm action to onSkuChanged.
            skuPop.setCallBack(new SkuSwitchCallback(listener));
        }

        // Inlined click advice: skips the click when it repeats too fast
        private static final void filterRepeatedClick(SkuClickListener listener, View view, JoinPoint joinPoint,
                TraceAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;

            for(int index = 0; index < args.length; ++index) {
                Object arg = args[index];
                // The sku text view tapped is the first View argument.
                if(arg instanceof View) {
                    clickedView = (View)arg;
                    break;
                }
            }

            if(clickedView == null) {
                return;
            }

            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            if (!method.isAnnotationPresent(SingleClick.class)) {
                return;
            }
            SingleClick annotation = method.getAnnotation(SingleClick.class);
            if (annotation != null) {
                // A fast second tap does not open a second SkuPop.
                if (!XClickUtil.isFastDoubleClick(clickedView, annotation.value())) {
                    handleClick(listener, view, proceedingJoinPoint);
                }
            } else {
                handleClick(listener, view, proceedingJoinPoint);
            }
        }

        @Override
        @SingleClick
        public void onClick(View view) {
            // Same join point construction as the other listeners, with this listener's own static
            // part.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            filterRepeatedClick(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Only confirm is forwarded. cart, buy and disappear are ignored, and the number from confirm is
     * not used.
     */
    static class SkuSwitchCallback implements SkuPop.CallBack {
        /**
         * Kept so that confirm can reach the adapter's listener and the item captured at bind
         * time.
         */
        final SkuClickListener outer;

        SkuSwitchCallback(SkuClickListener outer) {
            this.outer = outer;
        }

        @Override
        public void cart(int number, int goodsId, int skuId, int goodsType) {
        }

        @Override
        public void buy(int number, int goodsId, int skuId, int goodsType) {
        }

        @Override
        public void confirm(int number, int goodsId, int skuId, int goodsType) {
            if(this.outer.adapter.onStatusClickListener != null) {
                // The cart id and goods id come from the row's item; only skuId is taken from the
                // callback, so the goodsId reported by SkuPop is not passed on.
                this.outer.adapter.onStatusClickListener.onSkuChanged(this.outer.item.getCartId(), this.outer.item.getGoodsId(), skuId);
            }

        }

        @Override
        public void disappear(int number, int goodsId, int skuId, int goodsType) {
        }
    }

    /**
     * Forwards taps on the goods image to the base adapter's mOnItemClickListener, together with
     * the bound position and item.
     */
    static class GoodsImageClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final CartValidAdapter adapter;
        final CartValidAdapter.ValidListHolder viewHolder;
        final int position;
        final CartDTO.CartDtoListBean item;

        static {
            initJoinPoint();
        }

        GoodsImageClickListener(CartValidAdapter adapter, CartValidAdapter.ValidListHolder viewHolder, int position, CartDTO.CartDtoListBean item) {
            this.adapter = adapter;
            this.viewHolder = viewHolder;
            this.position = position;
            this.item = item;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("CartValidAdapter.java", GoodsImageClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartValidAdapter$GoodsImageClickListener", "android.view.View", "v", "", "void"), 216);
        }

        private static final void handleClick(GoodsImageClickListener listener, View view, JoinPoint joinPoint) {
            // Nothing happens when no item click listener is set on the base adapter.
            if(listener.adapter.mOnItemClickListener != null) {
                listener.adapter.mOnItemClickListener.onItemClick(listener.viewHolder.imgGoods, listener.position, listener.item);
            }
        }

        // Inlined click advice: skips the click when it repeats too fast
        private static final void filterRepeatedClick(GoodsImageClickListener listener, View view, JoinPoint joinPoint,
                TraceAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;

            for(int index = 0; index < args.length; ++index) {
                Object arg = args[index];
                // The tapped imgGoods is the first View argument.
                if(arg instanceof View) {
                    clickedView = (View)arg;
                    break;
                }
            }

            if(clickedView == null) {
                return;
            }

            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            if (!method.isAnnotationPresent(SingleClick.class)) {
                return;
            }
            SingleClick annotation = method.getAnnotation(SingleClick.class);
            if (annotation != null) {
                // A fast double tap reaches onItemClick only once.
                if (!XClickUtil.isFastDoubleClick(clickedView, annotation.value())) {
                    handleClick(listener, view, proceedingJoinPoint);
                }
            } else {
                handleClick(listener, view, proceedingJoinPoint);
            }
        }

        @Override
        @SingleClick
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            filterRepeatedClick(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Forwards taps on the goods name to the base adapter's mOnItemClickListener.
     */
    static class GoodsNameClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final CartValidAdapter adapter;
        final CartValidAdapter.ValidListHolder viewHolder;
        final int position;
        final CartDTO.CartDtoListBean item;

        static {
            initJoinPoint();
        }

        GoodsNameClickListener(CartValidAdapter adapter, CartValidAdapter.ValidListHolder viewHolder, int position, CartDTO.CartDtoListBean item) {
            this.adapter = adapter;
            this.viewHolder = viewHolder;
            this.position = position;
            this.item = item;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("CartValidAdapter.java", GoodsNameClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartValidAdapter$GoodsNameClickListener", "android.view.View", "v", "", "void"), 225);
        }

        private static final void handleClick(GoodsNameClickListener listener, View view, JoinPoint joinPoint) {
            if(listener.adapter.mOnItemClickListener != null) {
                // This passes viewHolder.imgGoods, just as the image listener does, so a name tap
                // and an image tap reach onItemClick with identical arguments.
                listener.adapter.mOnItemClickListener.onItemClick(listener.viewHolder.imgGoods, listener.position, listener.item);
            }
        }

        // Inlined click advice: skips the click when it repeats too fast
        private static final void filterRepeatedClick(GoodsNameClickListener listener, View view, JoinPoint joinPoint,
                TraceAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            Object[] args = proceedingJoinPoint.getArgs();
            View clickedView = null;

            for(int index = 0; index < args.length; ++index) {
                Object arg = args[index];
                // Here the first View argument is the tapped tvName, which the filter uses for the
                // repeat check; handleClick still reports imgGoods.
                if(arg instanceof View) {
                    clickedView = (View)arg;
                    break;
                }
            }

            if(clickedView == null) {
                return;
            }

            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            if (!method.isAnnotationPresent(SingleClick.class)) {
                return;
            }
            SingleClick annotation = method.getAnnotation(SingleClick.class);
            if (annotation != null) {
                // The repeat check is keyed on the clicked view passed to isFastDoubleClick, here
                // tvName.
                if (!XClickUtil.isFastDoubleClick(clickedView, annotation.value())) {
                    handleClick(listener, view, proceedingJoinPoint);
                }
            } else {
                handleClick(listener, view, proceedingJoinPoint);
            }
        }

        @Override
        @SingleClick
        public void onClick(View view) {
            // The view given to the join point is tvName, the view this listener is set on.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            filterRepeatedClick(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }
    }
}
