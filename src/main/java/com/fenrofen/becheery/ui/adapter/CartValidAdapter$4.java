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
 * Toggles the row's checkbox. This is the only action in the adapter that changes the item itself.
 */
class CartValidAdapter$4 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final CartValidAdapter adapter;
    final CartDTO.CartDtoListBean item;

    static {
        initJoinPoint();
    }

    CartValidAdapter$4(CartValidAdapter adapter, CartDTO.CartDtoListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CartValidAdapter.java", CartValidAdapter$4.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartValidAdapter$4", "android.view.View", "v", "", "void"), 177);
    }

    private static final void handleClick(CartValidAdapter$4 listener, View view, JoinPoint joinPoint) {
        CartDTO.CartDtoListBean item = listener.item;
        // The flag is flipped before the listener is called, so isChecked() already returns the
        // new state. A checked item is reported as unchecked. The item stays flipped even with no
        // listener set, and the icon only changes on the next bind.
        item.setIsChecked(!item.isChecked() ? 1 : 0);
        if(listener.adapter.onStatusClickListener != null) {
            listener.adapter.onStatusClickListener.onCartChanged(listener.item.getCartId(), listener.item.isChecked(), listener.item.getNumber(), 0);
        }
    }

    // Inlined click advice: skips the click when it repeats too fast
    private static final void filterRepeatedClick(CartValidAdapter$4 listener, View view, JoinPoint joinPoint,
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
        // Without @SingleClick on onClick, the checkbox never toggles.
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        SingleClick annotation = method.getAnnotation(SingleClick.class);
        if (annotation != null) {
            // A repeat tap is skipped, so a fast second tap does not flip the flag straight back.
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
