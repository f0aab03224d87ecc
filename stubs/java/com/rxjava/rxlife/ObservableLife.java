// Stand-in for RxLife's ObservableLife (com.github.liujingxing.rxlife:rxlife-rxjava3): an Observable bound to a lifecycle.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;

public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, Functions.EMPTY_ACTION);
    }

    /** Nothing is requested once the owner is destroyed. The observer is added on the main thread, as RxLife does. */
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return Disposable.disposed();
        LifecycleEventObserver[] observer = new LifecycleEventObserver[1];
        // Results come on the main thread: an observer added there after the subscription ended would never be removed.
        Disposable d = upstream.doFinally(() -> lifecycle.removeObserver(observer[0])).subscribe(onNext, onError, onComplete);
        observer[0] = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) d.dispose();
        };
        Runnable add = () -> { if (!d.isDisposed()) lifecycle.addObserver(observer[0]); };
        if (Looper.myLooper() == Looper.getMainLooper()) add.run(); else new Handler(Looper.getMainLooper()).post(add);
        return d;
    }
}
