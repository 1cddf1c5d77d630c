package cn.belralia.junecore.rxbus;

import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

/**
 * The observer RxBus subscribes for each key; subclasses add the subscriber's calls after super.
 */
public abstract class EventObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(@NonNull T t) {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        Logger.e(e, "RxBus event failed");
    }

    @Override
    public void onComplete() {
    }
}
