/*
 * Pairs a key's subject with the observer RxBus attached to it.
 */
package cn.belralia.junecore.rxbus;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.Subject;

public class Subscription {
    Subject<Object> subject;
    DisposableObserver disposable;

    Subscription() {

    }
}
