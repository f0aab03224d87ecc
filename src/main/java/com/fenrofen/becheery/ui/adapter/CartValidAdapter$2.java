package com.fenrofen.becheery.ui.adapter;

import android.view.View;

import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.trace.TraceAspect;
import com.fenrofen.becheery.utils.XClickUtil;

import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Handles the swipe menu's delete button. It reports style 3 with the current quantity.
 */
class CartValidAdapter$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final CartValidAdapter adapter;
    final CartValidAdapter.ValidListHolder viewHolder;
    final CartDTO.CartDtoListBean item;

    static {
        initJoinPoint();
    }

    CartValidAdapter$2(CartValidAdapter adapter, CartValidAdapter.ValidListHolder viewHolder, CartDTO.CartDtoListBean item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CartValidAdapter.java", CartValidAdapter$2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartValidAdapter$2", "android.view.View", "v", "", "void"), 148);
    }

    /**
     * The swipe menu call comes before the listener is notified, so it still acts on this holder's
     * layout.
     */
    private static final void handleClick(CartValidAdapter$2 listener, View view, JoinPoint joinPoint) {
        listener.viewHolder.swipeMenuNormal.quickClose();
        if(listener.adapter.onStatusClickListener != null) {
            listener.adapter.onStatusClickListener.onCartChanged(listener.item.getCartId(), listener.item.isChecked(), listener.item.getNumber(), 3);
        }
    }

    // Inlined click advice: skips the click when it repeats too fast
    private static final void filterRepeatedClick(CartValidAdapter$2 listener, View view, JoinPoint joinPoint,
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
        // Without @SingleClick on onClick, deletion never reaches the listener.
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        SingleClick annotation = method.getAnnotation(SingleClick.class);
        if (annotation != null) {
            // Only a click that XClickUtil does not treat as a repeat reports the delete, so a
            // fast second tap sends one style 3, not two.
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
