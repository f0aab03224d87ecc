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
 * Handles the swipe menu's delete button. It reports style 3 with the current quantity.
 */
class CartValidAdapter$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final CartValidAdapter adapter;
    final CartValidAdapter.ValidListHolder viewHolder;
    final CartDTO.CartDtoListBean item;

    static {
        ajc$preClinit();
    }

    CartValidAdapter$2(CartValidAdapter adapter, CartValidAdapter.ValidListHolder viewHolder, CartDTO.CartDtoListBean item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CartValidAdapter.java", CartValidAdapter$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.fenrofen.becheery.ui.adapter.CartValidAdapter$2", "android.view.View", "v", "", "void"), 148);
    }

    /**
     * The swipe menu call comes before the listener is notified, so it still acts on this holder's
     * layout.
     */
    private static final void onClick_aroundBody0(CartValidAdapter$2 listener, View view, JoinPoint joinPoint) {
        listener.viewHolder.swipeMenuNormal.quickClose();
        if(listener.adapter.onStatusClickListener != null) {
            listener.adapter.onStatusClickListener.onCartChanged(listener.item.getCartId(), listener.item.isChecked(), listener.item.getNumber(), 3);
        }
    }

    // Inlined click advice: skips the click when it repeats too fast
    private static final void onClick_aroundBody1$advice(CartValidAdapter$2 listener, View view, JoinPoint joinPoint,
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
        // Without @SingleClick on onClick, deletion never reaches the listener.
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        SingleClick annotation = method.getAnnotation(SingleClick.class);
        if (annotation != null) {
            // Only a click that XClickUtil does not treat as a repeat reports the delete, so a
            // fast second tap sends one style 3, not two.
            if (!XClickUtil.isFastDoubleClick(clickedView, annotation.value())) {
                onClick_aroundBody0(listener, view, proceedingJoinPoint);
            }
        } else {
            onClick_aroundBody0(listener, view, proceedingJoinPoint);
        }
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        onClick_aroundBody1$advice(this, view, joinPoint, TraceAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
