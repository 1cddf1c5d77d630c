/*
 * Receives bus events of one class; getEventType decides which posted events reach onNext.
 */
package cn.belralia.junecore.rxbus;

public interface EventSubscriber<T> {
    Class<T> getEventType();

    void onNext(T t);

    void onError(Throwable e);
}
