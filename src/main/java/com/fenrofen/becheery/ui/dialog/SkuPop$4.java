package com.fenrofen.becheery.ui.dialog;

import android.view.View;

import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.trace.TraceAspect;
import com.fenrofen.becheery.utils.XClickUtil;

import common.widget.toast.ToastUtils;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener that requires a chosen spec, sets addType to ADD_CART and calls checkCart with 1.
 * Repeat taps are filtered by the advice below.
 */
class SkuPop$4 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final SkuPop skuPop;
    final CustomDialog dialog;

    static {
        initJoinPoint();
    }

    SkuPop$4(SkuPop pop, CustomDialog dialog) {
        this.skuPop = pop;
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SkuPop.java", SkuPop$4.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.dialog.SkuPop$4", "android.view.View", "v", "", "void"), 264);
    }

    private static final void handleClick(SkuPop$4 listener, View v, JoinPoint join) {
        // skuId of -1 means no spec has been selected yet, so only a toast is shown.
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
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        filterRepeatedClick(this, v, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void filterRepeatedClick(SkuPop$4 listener, View v, JoinPoint joinPoint,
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
