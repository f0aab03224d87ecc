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
 * Delete listener for one normal row. It keeps the adapter, holder and item it was bound with.
 */
class CartNyuanAdapter$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    final CartNyuanAdapter adapter;
    final CartNyuanAdapter.ViewHolder holder;
    final CartDTO.CartDtoListBean item;

    static {
        // The static join point is built when the class loads, before any click can arrive.
        initJoinPoint();
    }

    CartNyuanAdapter$2(final CartNyuanAdapter adapter, final CartNyuanAdapter.ViewHolder viewHolder, final CartDTO.CartDtoListBean item) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.item = item;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CartNyuanAdapter.java", CartNyuanAdapter$2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartNyuanAdapter$2", "android.view.View", "v", "", "void"), 84);
    }

    private static final void handleClick(CartNyuanAdapter$2 listener, View view, JoinPoint joinPoint) {
        // The swipe menu's quickClose() runs before the callback, even when no listener is set.
        listener.holder.swipeMenuNormal.quickClose();
        if (listener.adapter.onStatusClickListener != null) {
            // Type 3 is sent with the current number, not with 0.
            listener.adapter.onStatusClickListener.onCartChanged(listener.item.getCartId(), listener.item.isChecked(), listener.item.getNumber(), 3);
        }
    }

    /**
     * Click filter. The body runs only when an argument is a View and the fast double click check
     * passes.
     */
    private static final void filterRepeatedClick(CartNyuanAdapter$2 listener, View view, JoinPoint joinPoint, TraceAspect traceAspect, ProceedingJoinPoint proceedingJoinPoint) {
        View value = null;
        final Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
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
            // A repeat tap that XClickUtil rejects, judged with the annotation's value, sends no
            // second delete.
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
        final JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
        filterRepeatedClick(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }
}
