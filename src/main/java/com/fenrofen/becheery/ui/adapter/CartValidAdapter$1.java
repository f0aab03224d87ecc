package com.fenrofen.becheery.ui.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.trace.TraceAspect;
import com.fenrofen.becheery.ui.dialog.InputPop;
import com.fenrofen.becheery.utils.XClickUtil;

import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Opens the quantity input dialog when the number is tapped. The click first passes TraceAspect's
 * repeat filter.
 */
class CartValidAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final CartValidAdapter adapter;
    final CartDTO.CartDtoListBean item;

    static {
        initJoinPoint();
    }

    CartValidAdapter$1(CartValidAdapter adapter, CartDTO.CartDtoListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Builds the static join-point description once, when the class initialises. Every click
     * reuses it.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("CartValidAdapter.java", CartValidAdapter$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartValidAdapter$1", "android.view.View", "v", "", "void"), 127);
    }

    /**
     * mContext must be an AppCompatActivity, or the cast throws ClassCastException. The callback
     * is attached only after show().
     */
    private static final void handleClick(CartValidAdapter$1 listener, View view, JoinPoint joinPoint) {
        InputPop inputPop = new InputPop((AppCompatActivity) listener.adapter.mContext, listener.item);
        inputPop.show();
        inputPop.setOnButtonClickListner(new CartValidAdapter$1$1(listener));
    }

    // Inlined click advice: skips the click when it repeats too fast
    private static final void filterRepeatedClick(CartValidAdapter$1 listener, View view, JoinPoint joinPoint,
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

        // A call with no View argument is dropped, not passed through.
        if(clickedView == null) {
            return;
        }

        Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
        // If onClick loses @SingleClick, every click is dropped, so the annotation must stay.
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        SingleClick annotation = method.getAnnotation(SingleClick.class);
        if (annotation != null) {
            // value() goes to XClickUtil together with the clicked view, and XClickUtil decides
            // whether this click counts as a repeat.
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
