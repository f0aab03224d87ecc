package com.fenrofen.becheery.ui.dialog;

import android.view.View;

import com.kongzue.dialog.v3.CustomDialog;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.trace.TraceAspect;
import com.fenrofen.becheery.utils.XClickUtil;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Close-button listener. The click goes through TraceAspect advice, which drops rapid repeat taps
 * before dismissing the dialog.
 */
class SkuPop$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    final SkuPop skuPop;
    final CustomDialog dialog;

    static {
        initJoinPoint();
    }

    SkuPop$1(SkuPop pop, CustomDialog dialog) {
        this.skuPop = pop;
        this.dialog = dialog;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SkuPop.java", SkuPop$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.dialog.SkuPop$1", "android.view.View", "v", "", "void"), 184);
    }

    /**
     * The click body itself: it only dismisses the dialog.
     */
    private static final void handleClick(SkuPop$1 listener, View v, JoinPoint join) {
        listener.dialog.doDismiss();
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        filterRepeatedClick(this, v, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final void filterRepeatedClick(SkuPop$1 listener, View v, JoinPoint joinPoint,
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
            // annotation.value() is passed to XClickUtil along with the view. The body runs only
            // when the tap is not a fast double click.
            if (!XClickUtil.isFastDoubleClick(view, annotation.value())) {
                handleClick(listener, v, proceedingJoinPoint);
            }
        } else {
            handleClick(listener, v, proceedingJoinPoint);
        }
    }
}
