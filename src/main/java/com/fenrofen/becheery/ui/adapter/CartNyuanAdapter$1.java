package com.fenrofen.becheery.ui.adapter;

import android.view.View;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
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
 * Goods image listener. It forwards the tap to the adapter's item click listener.
 */
class CartNyuanAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;

    final CartNyuanAdapter adapter;
    final CartNyuanAdapter.ViewHolder holder;
    final int position;
    final CartDTO.CartDtoListBean item;

    static {
        // The static join point is built when the class loads, before any click can arrive.
        initJoinPoint();
    }

    CartNyuanAdapter$1(final CartNyuanAdapter adapter, final CartNyuanAdapter.ViewHolder viewHolder, final int position, final CartDTO.CartDtoListBean item) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = position;
        this.item = item;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("CartNyuanAdapter.java", CartNyuanAdapter$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartNyuanAdapter$1", "android.view.View", "v", "", "void"), 75);
    }

    /**
     * Passes imgGoods, the bind-time position and the item. Nothing happens when no item click
     * listener is set.
     */
    private static final void handleClick(CartNyuanAdapter$1 listener, View view, JoinPoint joinPoint) {
        final BaseRecyclerAdapter.OnItemClickListener mOnItemClickListener = listener.adapter.mOnItemClickListener;
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(listener.holder.imgGoods, listener.position, listener.item);
        }
    }

    /**
     * Click filter. The body runs only when an argument is a View and the fast double click check
     * passes.
     */
    private static final void filterRepeatedClick(CartNyuanAdapter$1 listener, View view, JoinPoint joinPoint, TraceAspect traceAspect, ProceedingJoinPoint proceedingJoinPoint) {
        View value = null;
        final Object[] args = proceedingJoinPoint.getArgs();
        int length = args.length;
        // The first View argument is the one checked. With none, the click is dropped.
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
            // A repeat tap that XClickUtil rejects, judged with the annotation's value, does not
            // open the item.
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
