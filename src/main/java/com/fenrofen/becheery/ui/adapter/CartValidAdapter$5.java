package com.fenrofen.becheery.ui.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.trace.TraceAspect;
import com.fenrofen.becheery.ui.dialog.SkuPop;
import com.fenrofen.becheery.utils.XClickUtil;

import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Opens the SKU dialog in switch-SKU mode when the SKU line is tapped.
 */
class CartValidAdapter$5 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final CartValidAdapter adapter;
    final CartDTO.CartDtoListBean item;

    static {
        initJoinPoint();
    }

    CartValidAdapter$5(CartValidAdapter adapter, CartDTO.CartDtoListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CartValidAdapter.java", CartValidAdapter$5.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartValidAdapter$5", "android.view.View", "v", "", "void"), 187);
    }

    private static final void handleClick(CartValidAdapter$5 listener, View view, JoinPoint joinPoint) {
        // getContext() must return an AppCompatActivity, or the cast throws. The dialog opens with
        // the item's current SKU and quantity, and the callback is attached after show().
        SkuPop skuPop = new SkuPop((AppCompatActivity)listener.adapter.getContext(), SkuPop.POP_TYPE.SHOW_CONFIRM_WITHOUT_COUNT.getValue(), listener.item.getGoodsId(), listener.item.getSkuId(), listener.item.getNumber(), SkuPop.ADD_TYPE.SWITCH_SKU.getValue());
        skuPop.show();
        skuPop.setCallBack(new CartValidAdapter$5$1(listener));
    }

    // Inlined click advice: skips the click when it repeats too fast
    private static final void filterRepeatedClick(CartValidAdapter$5 listener, View view, JoinPoint joinPoint,
            TraceAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Object[] args = proceedingJoinPoint.getArgs();
        View clickedView = null;

        for(int index = 0; index < args.length; ++index) {
            Object arg = args[index];
            if(arg instanceof View) {
                clickedView = (View)arg;
                break;
            }
        }

        // Dropped when no View argument is present.
        if(clickedView == null) {
            return;
        }

        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        // Without @SingleClick on onClick, the SKU dialog never opens.
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        SingleClick annotation = method.getAnnotation(SingleClick.class);
        if (annotation != null) {
            // A repeat tap is skipped, so one tap opens a single dialog.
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
