/*
 * Process-wide event bus: post pushes any object to current subscribers, toObservable filters by
 * class, and reset completes the stream and starts a fresh one.
 */
package com.calrevia.crderd.app.utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * @Description: 事件总线，微信支付结果由 WXPayEntryActivity 发出
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }

    /**
     * 结束之前的订阅者，之后的事件只发给新订阅的（订阅方不会自己取消订阅）
     */
    public void reset() {
        bus.onComplete();
        // Observables taken before reset stay on the completed subject, so subscribing to them
        // later only completes.
        bus = PublishSubject.create().toSerialized();
    }
}
