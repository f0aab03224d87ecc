package com.fenrofen.becheery.ui.adapter;

import android.view.View;

import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.trace.TraceAspect;
import com.fenrofen.becheery.utils.XClickUtil;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Delete listener for one invalid row. It keeps the adapter, holder and item it was bound with.
 */
class CartInvalidAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    final CartInvalidAdapter adapter;
    final CartInvalidAdapter.InvalidListHolder holder;
    final CartDTO.CartDtoListBean item;

    static {
        // The static join point must exist before the first click, so it is built when the class
        // loads.
        initJoinPoint();
    }

    CartInvalidAdapter$1(final CartInvalidAdapter adapter, final CartInvalidAdapter.InvalidListHolder invalidListHolder, final CartDTO.CartDtoListBean item) {
        this.adapter = adapter;
        this.holder = invalidListHolder;
        this.item = item;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CartInvalidAdapter.java", CartInvalidAdapter$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartInvalidAdapter$1", "android.view.View", "v", "", "void"), 62);
    }

    private static final void handleClick(CartInvalidAdapter$1 listener, View view, JoinPoint joinPoint) {
        // The swipe menu's quickClose() runs before the callback, whether or not a listener is set.
        listener.holder.swipeMenuInvalid.quickClose();
        if (listener.adapter.onStatusClickListener != null) {
            listener.adapter.onStatusClickListener.onCartChanged(listener.item.getCartId(), listener.item.isChecked(), listener.item.getNumber(), 3);
        }
    }

    /**
     * Click filter. The body runs only when an argument is a View and the fast double click check
     * passes.
     */
    private static final void filterRepeatedClick(CartInvalidAdapter$1 listener, View view, JoinPoint joinPoint, TraceAspect traceAspect, ProceedingJoinPoint proceedingJoinPoint) {
        View value = null;
        final Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        // The first View argument is the one checked. With no View argument, the click is dropped.
        for (int i = 0; i < length; ++i) {
            final Object o = args[i];
            value = null;
            if (o instanceof View) {
                value = (View)o;
                break;
            }
        }
        if (value == null) {
            return;
        }
        final Method method = ((MethodSignature)proceedingJoinPoint.getSignature()).getMethod();
        // onClick below carries @SingleClick, so this check passes for it.
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        final SingleClick singleClick = method.getAnnotation(SingleClick.class);
        if (singleClick != null) {
            // A tap that XClickUtil reports as a fast double click, judged with the annotation's
            // value, is ignored.
            if (!XClickUtil.isFastDoubleClick(value, singleClick.value())) {
                handleClick(listener, view, joinPoint);
            }
            return;
        }
        handleClick(listener, view, joinPoint);
    }

    @Override
    @SingleClick
    public void onClick(final View view) {
        // The tapped view is the only argument, so it is the view the filter checks.
        final JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        filterRepeatedClick(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }
}
