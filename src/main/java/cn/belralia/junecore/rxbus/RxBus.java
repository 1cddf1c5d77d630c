/*
 * Process-wide event bus keyed by arbitrary objects. Each key maps to one Subscription holding a
 * serialized PublishSubject and the single observer that register attached. post pushes into that
 * subject, and the observer delivers matching events to the subscriber on the main thread.
 * unregister disposes the observer and drops the key once the subject has no observers. All three
 * methods synchronize on the bus because ArrayMap is not thread-safe.
 */
package cn.belralia.junecore.rxbus;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private final ArrayMap<Object, Subscription> subjects = new ArrayMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized <T> DisposableObserver register(@NonNull final Object key, @NonNull final EventSubscriber<T> subscriber) {
        Subscription subscription = subjects.get(key);
        // A key already registered keeps its first subscriber: later calls skip this block, return
        // the existing observer and ignore the new subscriber.
        if (NullChecker.anyNull(subscription)) {
            subscription = new Subscription();
            // Serializing lets post be called from several threads without overlapping onNext
            // calls into the subject.
            subscription.subject = PublishSubject.create().toSerialized();
            // ofType drops posted objects that are not instances of the event type. PublishSubject
            // keeps no history and subscribeOn(io) attaches on a background thread, so an event
            // posted right after register can be missed.
            subscription.disposable = subscription.subject.ofType(subscriber.getEventType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new EventObserver<T>() {
                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            subscriber.onError(e);
                        }

                        @Override
                        public void onNext(@NonNull T t) {
                            super.onNext(t);
                            subscriber.onNext(t);
                        }
                    });
            subjects.put(key, subscription);
        }
        return subscription.disposable;
    }


    /**
     * 取消该key的订阅；主题已无观察者时移除该key
     *
     * @param key tag
     * @return true 如果该key未注册或已无观察者并被移除
     */
    public synchronized boolean unregister(@NonNull Object key) {
        Subscription subscription = subjects.get(key);
        if (NullChecker.anyNull(subscription)) {
            return true;
        }
        Subject<Object> subject = subscription.subject;
        Disposable disposable = subscription.disposable;
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        if (!subject.hasObservers()) {
            subjects.remove(key);
            return true;
        }
        return false;
    }

    public synchronized boolean post(@NonNull Object key, @NonNull Object event) {
        Subscription subscription = subjects.get(key);
        // Returns true whenever the key is registered, even if the event is then filtered out by
        // type.
        if (!NullChecker.anyNull(subscription)) {
            subscription.subject.onNext(event);
            return true;
        }
        return false;
    }

    private static class Holder {
        private static final RxBus INSTANCE = new RxBus();
    }


}
