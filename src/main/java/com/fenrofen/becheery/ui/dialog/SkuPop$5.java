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
 * Listener that requires a chosen spec, sets addType to BUY and calls checkCart with 2.
 * Repeat taps are filtered by the advice below.
 */
class SkuPop$5 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final SkuPop skuPop;
    final CustomDialog dialog;

    static {
        initJoinPoint();
    }

    SkuPop$5(SkuPop pop, CustomDialog dialog) {
        this.skuPop = pop;
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SkuPop.java", SkuPop$5.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.dialog.SkuPop$5", "android.view.View", "v", "", "void"), 276);
    }

    private static final void handleClick(SkuPop$5 listener, View v, JoinPoint join) {
        // skuId of -1 means no spec has been selected yet, so only a toast is shown.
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
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        filterRepeatedClick(this, v, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void filterRepeatedClick(SkuPop$5 listener, View v, JoinPoint joinPoint,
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
