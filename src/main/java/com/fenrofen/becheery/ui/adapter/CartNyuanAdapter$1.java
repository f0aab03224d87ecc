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
    private static JoinPoint.StaticPart ajc$tjp_0;

    final CartNyuanAdapter adapter;
    final CartNyuanAdapter.ViewHolder holder;
    final int position;
    final CartDTO.CartDtoListBean item;

    static {
        // The static join point is built when the class loads, before any click can arrive.
        ajc$preClinit();
    }

    CartNyuanAdapter$1(final CartNyuanAdapter adapter, final CartNyuanAdapter.ViewHolder viewHolder, final int position, final CartDTO.CartDtoListBean item) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.position = position;
        this.item = item;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CartNyuanAdapter.java", CartNyuanAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartNyuanAdapter$1", "android.view.View", "v", "", "void"), 75);
    }

    /**
     * Passes imgGoods, the bind-time position and the item. Nothing happens when no item click
     * listener is set.
     */
    private static final void onClick_aroundBody0(CartNyuanAdapter$1 cartNyuanAdapter$1, View view, JoinPoint joinPoint) {
        final BaseRecyclerAdapter.OnItemClickListener mOnItemClickListener = cartNyuanAdapter$1.adapter.mOnItemClickListener;
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(cartNyuanAdapter$1.holder.imgGoods, cartNyuanAdapter$1.position, cartNyuanAdapter$1.item);
        }
    }

    /**
     * Click filter. The body runs only when an argument is a View and the fast double click check
     * passes.
     */
    private static final void onClick_aroundBody1$advice(CartNyuanAdapter$1 cartNyuanAdapter$1, View view, JoinPoint joinPoint, TraceAspect traceAspect, ProceedingJoinPoint proceedingJoinPoint) {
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
                onClick_aroundBody0(cartNyuanAdapter$1, view, joinPoint);
            }
            return;
        }
        onClick_aroundBody0(cartNyuanAdapter$1, view, joinPoint);
    }

    @Override
    @SingleClick
    public void onClick(final View view) {
        final JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClick_aroundBody1$advice(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }
}
