/*
 * AspectJ around-advice that throttles methods annotated with SingleClick. It finds the first View
 * argument and reads the annotation's interval. It lets the original method run only when
 * XClickUtil does not report a fast repeat click on that view. The single static instance is
 * handed out through aspectOf.
 */
package com.fenrofen.becheery.trace;

import android.view.View;

import com.fenrofen.becheery.utils.XClickUtil;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 防快速点击切面
 */
@Aspect
public class TraceAspect {
    private static final TraceAspect INSTANCE = new TraceAspect();

    /**
     * The single instance the woven click listeners hand their clicks to.
     */
    public static TraceAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Matches the execution of any method carrying SingleClick, whatever its return type, name or
     * parameters.
     */
    @Pointcut("execution(@com.fenrofen.becheery.trace.SingleClick * *(..))")//方法切入点
    public void singleClickPointcut() {}

    @Around("singleClickPointcut()")//在连接点进行方法替换
    public void singleClick(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs(); //获取方法参数
        View view = null;
        for (Object arg : args) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        // When no argument is a View, the advice returns without calling proceed, so the annotated
        // method body does not run at all.
        if (view == null) {
            return;
        }
        Signature signature = joinPoint.getSignature(); //获取方法签名
        Method method = ((MethodSignature) signature).getMethod(); //获取方法
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }
        SingleClick singleClick = method.getAnnotation(SingleClick.class); //取出方法的注解
        if (null == singleClick) {
            joinPoint.proceed();
            return;
        }
        // The original method runs only when XClickUtil does not flag this view as clicked again
        // within value() milliseconds, which is 1000 by default.
        if (!XClickUtil.isFastDoubleClick(view, singleClick.value())) {
            //放行 执行原方法
            joinPoint.proceed();
        }
    }
}
