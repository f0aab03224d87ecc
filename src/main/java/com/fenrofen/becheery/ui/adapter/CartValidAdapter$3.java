package com.fenrofen.becheery.ui.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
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
 * Handles taps on the promotion bar. Only goodsType 3 navigates, and for every other type the tap
 * does nothing.
 */
class CartValidAdapter$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final CartValidAdapter adapter;
    final CartDTO.CartDtoListBean item;

    static {
        initJoinPoint();
    }

    CartValidAdapter$3(CartValidAdapter adapter, CartDTO.CartDtoListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CartValidAdapter.java", CartValidAdapter$3.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartValidAdapter$3", "android.view.View", "v", "", "void"), 168);
    }

    private static final void handleClick(CartValidAdapter$3 listener, View view, JoinPoint joinPoint) {
        // The route receives actId under the key "id". Changing either the key or the value breaks
        // the target page's lookup.
        if(listener.item.getGoodsType() == 3) {
            ARouter.getInstance().build("/becheery/appNyuan").withInt("id", listener.item.getActId()).navigation();
        }
    }

    // Inlined click advice: skips the click when it repeats too fast
    private static final void filterRepeatedClick(CartValidAdapter$3 listener, View view, JoinPoint joinPoint,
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
        // Without @SingleClick on onClick, the promotion bar never navigates.
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        SingleClick annotation = method.getAnnotation(SingleClick.class);
        if (annotation != null) {
            // A tap that XClickUtil treats as a repeat is skipped, so the page is opened once.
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
