/*
 * Loads one goods item's SKU list, then shows a bottom sheet that resolves the user's spec choice
 * to a single SKU and quantity. show() requests the SKUs, and showDialog stores the answer and
 * builds the sheet. bindViews wires the views and the attribute adapter, whose selectedAttribute
 * and uncheckAttribute calls run pick. pick keeps the shared state (sku, skuId) and the labels in
 * step with the current selection. The buttons read that state through checkCart, which closes the
 * sheet before handing the result to the CallBack. The views must be bound before pick runs,
 * because pick writes to them.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialog.v3.CustomDialog;
import com.miverio.tools.utils.NumberFormatUtils;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.SkuDTO;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.trace.TraceAspect;
import com.fenrofen.becheery.ui.adapter.GoodsAttrsAdapter;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.XClickUtil;
import com.fenrofen.becheery.widget.SKUInterface;

import common.widget.toast.ToastUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import rxhttp.wrapper.param.RxHttp;

/**
 * Bottom sheet to pick the SKU and quantity of one goods item. show() loads the goods' SKUs and
 * then opens the sheet with the given SKU (or the server's default) preselected. The choice goes
 * to the CallBack as (number, goodsId, skuId, goodsType): cart or buy from the two buttons of
 * SHOW_CART_AND_BUY, confirm from the single button of the other types, and disappear whenever
 * the sheet closes (skuId -1 when no complete spec was chosen).
 * The close, cart and buy listeners are the nested classes CloseClickListener,
 * AddCartClickListener and BuyClickListener.
 */
public class SkuPop implements SKUInterface {

    /**
     * Compared against the int popType: SHOW_CART_AND_BUY shows the cart and buy buttons, the
     * other two show the single confirm button, and SHOW_CONFIRM_WITHOUT_COUNT also hides the
     * quantity row.
     */
    public enum POP_TYPE {
        SHOW_CART_AND_BUY(0), SHOW_CONFIRM(1), SHOW_CONFIRM_WITHOUT_COUNT(2);

        private final int value;

        POP_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Stored as an int in addType; the confirm button maps BUY to checkCart type 2 and every other
     * value to type 1.
     */
    public enum ADD_TYPE {
        ADD_CART(0), BUY(1), SWITCH_SKU(2);

        private final int value;

        ADD_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Every method receives the current quantity, the goods id, the SKU id and the chosen SKU's
     * goodsType.
     */
    public interface CallBack {
        void cart(int number, int goodsId, int skuId, int goodsType);

        void buy(int number, int goodsId, int skuId, int goodsType);

        void confirm(int number, int goodsId, int skuId, int goodsType);

        /**
         * Called from the sheet's dismiss listener, so it also follows a cart, buy or confirm
         * choice, because checkCart dismisses the sheet first.
         */
        void disappear(int number, int goodsId, int skuId, int goodsType);
    }

    /**
     * Target of SkuPop6ErrorHandler for a failed request.
     */
    public interface SkuRequestCallback {
        void handleError(ErrorInfo errorInfo);
    }

    /**
     * Used to inflate the sheet, resolve strings and bind the SKU request to this activity's
     * lifecycle through RxLife.
     */
    private final AppCompatActivity context;
    private final int popType;
    private final int goodsId;
    /**
     * The chosen SKU, or -1 while a spec group is still open.
     */
    int skuId;
    /**
     * An ADD_TYPE value: what the single confirm button does (BUY → buy intent, else cart).
     */
    int addType;
    /**
     * At least 1 from the constructor; changeNumber only ever stores values from 1 up to its
     * limit.
     */
    private int number;
    private CallBack callBack;
    private SkuDTO skuDTO;
    /**
     * The SKU matched by the last pick, or null; read by changeNumber, checkCart and the dismiss
     * listener.
     */
    private SkuDTO.CartSkuDtoListBean sku;
    /**
     * The five views below are assigned in bindViews and written by pick, so pick cannot run
     * before the sheet's layout is bound.
     */
    private ImageView imgGoods;
    private TextView tvPrice;
    private TextView tvStock;
    private TextView tvSelected;
    private TextView tvNumber;

    /**
     * Add-to-cart from a goods tile: one confirm button with a quantity, the default SKU preselected.
     */
    public SkuPop(AppCompatActivity context, int goodsId) {
        // skuId -1 makes showDialog fall back to the server's default SKU; the quantity starts at
        // 1.
        this(context, POP_TYPE.SHOW_CONFIRM.getValue(), goodsId, -1, 1, ADD_TYPE.ADD_CART.getValue());
    }

    public SkuPop(AppCompatActivity context, int popType, int goodsId, int skuId, int number, int addType) {
        this.context = context;
        this.popType = popType;
        this.goodsId = goodsId;
        this.skuId = skuId;
        // A caller's 0 or negative quantity becomes 1, for example number 0 gives 1.
        this.number = Math.max(1, number);
        this.addType = addType;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void show() {
        // RxLife.toMain delivers the answer on the main thread and drops it if the activity's
        // lifecycle ends first, so the sheet never opens for a finished screen.
        RxHttp.getEncrypt("n1/marketGoods/skuInfo")
                .add("goodsId", goodsId)
                .asResponse(SkuDTO.class)
                .to(RxLife.toMain(context))
                .subscribe(this::showDialog, new SkuPopErrorHandler(this));
    }

    /**
     * The SKUs failed to load, so the sheet is not opened.
     */
    void handleError(ErrorInfo errorInfo) {
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    static void onAddFavoritesError(ErrorInfo errorInfo) {
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    private void showDialog(SkuDTO dto) {
        skuDTO = dto;
        // The SKUs are those of this goods item, whether or not the server names it on each.
        for (SkuDTO.CartSkuDtoListBean bean : dto.getCartSkuDtoList()) {
            bean.setGoodsId(goodsId);
        }
        // A positive skuId from the caller wins; for example, 57 presets SKU 57, while -1 or 0
        // presets dto.getDefaultSkuId().
        int preset = skuId > 0 ? skuId : dto.getDefaultSkuId();
        // Cleared so that nothing counts as chosen until pick finds a match; bindViews then reads
        // -1 as "the adapter selected nothing".
        skuId = -1;
        CustomDialog.build(context, R.layout.dialog_sku_pop, (dialog, v) -> bindViews(dialog, v, preset))
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .setOnDismissListener(() -> {
                    if (callBack != null) {
                        // goodsType is sent as 0 when no SKU matched.
                        callBack.disappear(number, goodsId, skuId, sku == null ? 0 : sku.getGoodsType());
                    }
                })
                .show();
    }

    private void bindViews(CustomDialog dialog, View v, int preset) {
        imgGoods = v.findViewById(R.id.img_goods);
        tvPrice = v.findViewById(R.id.tv_price);
        tvStock = v.findViewById(R.id.tv_stock);
        tvSelected = v.findViewById(R.id.tv_selected);
        tvNumber = v.findViewById(R.id.tv_number);
        tvNumber.setText(String.valueOf(number));
        v.findViewById(R.id.img_close).setOnClickListener(new CloseClickListener(this, dialog));

        boolean cartAndBuy = popType == POP_TYPE.SHOW_CART_AND_BUY.getValue();
        View tvAddCart = v.findViewById(R.id.tv_add_cart);
        View tvBuy = v.findViewById(R.id.tv_buy);
        View tvConfirm = v.findViewById(R.id.tv_confirm);
        tvAddCart.setVisibility(cartAndBuy ? View.VISIBLE : View.GONE);
        tvBuy.setVisibility(cartAndBuy ? View.VISIBLE : View.GONE);
        tvConfirm.setVisibility(cartAndBuy ? View.GONE : View.VISIBLE);
        tvAddCart.setOnClickListener(new AddCartClickListener(this, dialog));
        tvBuy.setOnClickListener(new BuyClickListener(this, dialog));
        // Unlike the cart and buy listeners, this lambda has no repeat-tap filter.
        tvConfirm.setOnClickListener(view -> {
            if (skuId == -1) {
                ToastUtils.show("请选择规格");
                return;
            }
            // In this branch popType is never SHOW_CART_AND_BUY, so checkCart calls confirm
            // whatever type it is given.
            checkCart(dialog, addType == ADD_TYPE.BUY.getValue() ? 2 : 1);
        });

        // With the row hidden, the quantity stays at the constructor's value.
        v.findViewById(R.id.ll_count).setVisibility(popType == POP_TYPE.SHOW_CONFIRM_WITHOUT_COUNT.getValue() ? View.GONE : View.VISIBLE);
        // Out-of-range values are rejected inside changeNumber, so a tap at the limit leaves
        // number unchanged.
        v.findViewById(R.id.tv_minus).setOnClickListener(view -> changeNumber(number - 1));
        v.findViewById(R.id.tv_plus).setOnClickListener(view -> changeNumber(number + 1));

        RecyclerView rcList = v.findViewById(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(context));
        GoodsAttrsAdapter goodsAttrsAdapter = new GoodsAttrsAdapter(context);
        goodsAttrsAdapter.setSKUInterface(this);
        rcList.setAdapter(goodsAttrsAdapter);
        // Selects the preset SKU's values through selectedAttribute when it exists.
        goodsAttrsAdapter.setDatas(preset, skuDTO);
        // When the preset selected nothing, pick runs with one empty value per group. The label
        // then lists every group, e.g. two groups Color and Size give "请选择 Color Size". Goods
        // without groups pass an empty array, which matches their SKU with empty or null values.
        if (skuId == -1) {
            String[] none = new String[skuDTO.getAttributeDtoList().size()];
            Arrays.fill(none, "");
            pick(none);
        }
    }

    /**
     * Both adapter callbacks pass the whole current selection, so pick always re-matches from
     * scratch rather than updating by difference.
     */
    @Override
    public void selectedAttribute(String[] selectedValue, String[] selectedCnValue) {
        pick(selectedValue);
    }

    @Override
    public void uncheckAttribute(String[] selectedValue, String[] selectedCnValue) {
        pick(selectedValue);
    }

    /**
     * The SKU whose values equal the selection in every group, if any. Goods without spec groups
     * match their single SKU at once.
     */
    private void pick(String[] selectedValue) {
        // List.equals compares element by element in order, so a SKU matches only when its values
        // have the same length and group order as the selection.
        List<String> selected = Arrays.asList(selectedValue);
        sku = null;
        for (SkuDTO.CartSkuDtoListBean bean : skuDTO.getCartSkuDtoList()) {
            // A SKU with null values is treated as having none, so it matches only an empty
            // selection.
            List<String> values = bean.getAttributeValues() == null ? Collections.<String>emptyList() : bean.getAttributeValues();
            // The loop does not stop at the first match; if several SKUs have equal values, the
            // last one in the list is kept.
            if (values.equals(selected)) {
                sku = bean;
            }
        }
        skuId = sku == null ? -1 : sku.getSkuId();
        if (sku == null) {
            StringBuilder open = new StringBuilder("请选择");
            // Index i of the selection is assumed to be the same group as index i of
            // attributeDtoList when naming the open groups.
            for (int i = 0; i < selectedValue.length; i++) {
                if (selectedValue[i].isEmpty()) {
                    open.append(" ").append(skuDTO.getAttributeDtoList().get(i).getAttributeName());
                }
            }
            tvSelected.setText(open);
            tvStock.setText("");
            return;
        }
        // The image, price, stock and selection label change only on a full match; a partial
        // selection clears just the stock text.
        ImageUtil.getInstance().loadNormalImage(context, sku.getSpecImg(), imgGoods);
        tvPrice.setText(context.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(sku.getShopPrice())));
        tvStock.setText("库存" + sku.getSkuStockNumber() + "件");
        tvSelected.setText("已选：" + sku.getAttributeValuesStr());
    }

    /**
     * Between 1 and the chosen SKU's stock, at most 99.
     */
    private void changeNumber(int newNumber) {
        // The cap is 99 and the stock, whichever is smaller: stock 5 gives 5, stock 200 gives 99.
        // With no SKU chosen it is 99, and checkCart checks the real stock later.
        int max = Math.min(99, sku == null ? 99 : sku.getSkuStockNumber());
        // Going below 1 is ignored silently; only exceeding the maximum shows a toast.
        if (newNumber < 1) {
            return;
        }
        if (newNumber > max) {
            ToastUtils.show("超出可购买数量");
            return;
        }
        number = newNumber;
        tvNumber.setText(String.valueOf(number));
    }

    /**
     * Checks the quantity against the chosen SKU's stock, closes the sheet and hands the choice
     * on: type 1 to cart, 2 to buy when both buttons show, otherwise to confirm.
     */
    void checkCart(CustomDialog dialog, int type) {
        // Callers reach this only after checking skuId != -1, which pick sets only together with a
        // non-null sku. Example: stock 3 with quantity 5 shows the toast and leaves the sheet
        // open.
        if (sku.getSkuStockNumber() < number) {
            ToastUtils.show("库存不足");
            return;
        }
        // The sheet closes even when no CallBack is set, and its dismiss listener reports
        // disappear in either case.
        dialog.doDismiss();
        if (callBack == null) {
            return;
        }
        // The two-button layout routes type 1 to cart and type 2 to buy; any other layout always
        // routes to confirm.
        if (popType != POP_TYPE.SHOW_CART_AND_BUY.getValue()) {
            callBack.confirm(number, goodsId, skuId, sku.getGoodsType());
        } else if (type == 1) {
            callBack.cart(number, goodsId, skuId, sku.getGoodsType());
        } else {
            callBack.buy(number, goodsId, skuId, sku.getGoodsType());
        }
    }

    /**
     * Closes the sheet without choosing, so only the dismiss listener reports to the CallBack.
     */
    static class CloseClickListener implements View.OnClickListener {
        /**
         * Static description of this class's onClick, built once in the static initializer; each
         * click wraps it with Factory.makeJP.
         */
        private static JoinPoint.StaticPart clickJoinPoint;
        final SkuPop skuPop;
        final CustomDialog dialog;

        static {
            initJoinPoint();
        }

        CloseClickListener(SkuPop pop, CustomDialog dialog) {
            this.skuPop = pop;
            this.dialog = dialog;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("SkuPop.java", CloseClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.dialog.SkuPop$CloseClickListener", "android.view.View", "v", "", "void"), 184);
        }

        /**
         * Runs only when filterRepeatedClick lets the tap through.
         */
        private static final void handleClick(CloseClickListener listener, View v, JoinPoint join) {
            listener.dialog.doDismiss();
        }

        @Override
        @SingleClick
        public void onClick(View v) {
            // Bundles this listener and the view into a join point and sends it through the
            // repeat-tap filter rather than acting directly.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            filterRepeatedClick(this, v, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private static final void filterRepeatedClick(CloseClickListener listener, View v, JoinPoint joinPoint,
                                                                    TraceAspect traceAspect, ProceedingJoinPoint proceedingJoinPoint) {
            Object arg;
            int length = (proceedingJoinPoint.getArgs()).length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    arg = null;
                    break;
                }
                Object currentArg = (proceedingJoinPoint.getArgs())[i];

                if (currentArg instanceof View) {
                    arg = currentArg;
                    break;
                }

                i = i + 1;
            }
            View view = (View) arg;
            if (view == null) {
                return;
            }

            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            if (!method.isAnnotationPresent(SingleClick.class)) {
                return;
            }

            SingleClick annotation = method.getAnnotation(SingleClick.class);
            if (annotation != null) {
                if (!XClickUtil.isFastDoubleClick(view, annotation.value())) {
                    handleClick(listener, v, proceedingJoinPoint);
                }
            } else {
                handleClick(listener, v, proceedingJoinPoint);
            }
        }
    }

    /**
     * Listener that requires a chosen spec, sets addType to ADD_CART and calls checkCart with 1.
     * Repeat taps are filtered by the advice below.
     */
    static class AddCartClickListener implements View.OnClickListener {
        /**
         * Same join-point setup as CloseClickListener, described for this class's onClick.
         */
        private static JoinPoint.StaticPart clickJoinPoint;
        final SkuPop skuPop;
        final CustomDialog dialog;

        static {
            initJoinPoint();
        }

        AddCartClickListener(SkuPop pop, CustomDialog dialog) {
            this.skuPop = pop;
            this.dialog = dialog;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("SkuPop.java", AddCartClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.dialog.SkuPop$AddCartClickListener", "android.view.View", "v", "", "void"), 264);
        }

        private static final void handleClick(AddCartClickListener listener, View v, JoinPoint join) {
            // Checking skuId before checkCart is what guarantees that checkCart sees a non-null
            // sku.
            if (listener.skuPop.skuId == -1) {
                ToastUtils.show("请选择规格");
                return;
            }
            // Set before checkCart, so any read of addType during that call sees ADD_CART.
            listener.skuPop.addType = SkuPop.ADD_TYPE.ADD_CART.getValue();

            listener.skuPop.checkCart(listener.dialog, 1);
        }

        @Override
        @SingleClick
        public void onClick(View v) {
            // Same filtering path as the close listener, with this class's handleClick.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            filterRepeatedClick(this, v, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private static final void filterRepeatedClick(AddCartClickListener listener, View v, JoinPoint joinPoint,
                                                                    TraceAspect traceAspect, ProceedingJoinPoint proceedingJoinPoint) {
            Object arg;
            int length = (proceedingJoinPoint.getArgs()).length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    arg = null;
                    break;
                }
                Object currentArg = (proceedingJoinPoint.getArgs())[i];

                if (currentArg instanceof View) {
                    arg = currentArg;
                    break;
                }

                i = i + 1;
            }
            View view = (View) arg;
            if (view == null) {
                return;
            }

            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            if (!method.isAnnotationPresent(SingleClick.class)) {
                return;
            }

            SingleClick annotation = method.getAnnotation(SingleClick.class);
            if (annotation != null) {
                if (!XClickUtil.isFastDoubleClick(view, annotation.value())) {
                    handleClick(listener, v, proceedingJoinPoint);
                }
            } else {
                handleClick(listener, v, proceedingJoinPoint);
            }
        }
    }

    /**
     * Listener that requires a chosen spec, sets addType to BUY and calls checkCart with 2.
     * Repeat taps are filtered by the advice below.
     */
    static class BuyClickListener implements View.OnClickListener {
        /**
         * Same join-point setup as CloseClickListener, described for this class's onClick.
         */
        private static JoinPoint.StaticPart clickJoinPoint;
        final SkuPop skuPop;
        final CustomDialog dialog;

        static {
            initJoinPoint();
        }

        BuyClickListener(SkuPop pop, CustomDialog dialog) {
            this.skuPop = pop;
            this.dialog = dialog;
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("SkuPop.java", BuyClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.dialog.SkuPop$BuyClickListener", "android.view.View", "v", "", "void"), 276);
        }

        private static final void handleClick(BuyClickListener listener, View v, JoinPoint join) {
            // A tap without a complete spec only shows a toast; addType is left untouched.
            if (listener.skuPop.skuId == -1) {
                ToastUtils.show("请选择规格");
                return;
            }
            // Set before checkCart, so any read of addType during that call sees BUY.
            listener.skuPop.addType = SkuPop.ADD_TYPE.BUY.getValue();

            listener.skuPop.checkCart(listener.dialog, 2);
        }

        @Override
        @SingleClick
        public void onClick(View v) {
            // Same filtering path as the close listener, with this class's handleClick.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            filterRepeatedClick(this, v, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
        }

        private static final void filterRepeatedClick(BuyClickListener listener, View v, JoinPoint joinPoint,
                                                                    TraceAspect traceAspect, ProceedingJoinPoint proceedingJoinPoint) {
            Object arg;
            int length = (proceedingJoinPoint.getArgs()).length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    arg = null;
                    break;
                }
                Object currentArg = (proceedingJoinPoint.getArgs())[i];

                if (currentArg instanceof View) {
                    arg = currentArg;
                    break;
                }

                i = i + 1;
            }
            View view = (View) arg;
            if (view == null) {
                return;
            }

            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            if (!method.isAnnotationPresent(SingleClick.class)) {
                return;
            }

            SingleClick annotation = method.getAnnotation(SingleClick.class);
            if (annotation != null) {
                if (!XClickUtil.isFastDoubleClick(view, annotation.value())) {
                    handleClick(listener, v, proceedingJoinPoint);
                }
            } else {
                handleClick(listener, v, proceedingJoinPoint);
            }
        }
    }
}
