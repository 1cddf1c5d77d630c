package cn.belralia.junecore.mvp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * A presenter joins a model and a view; the requests it starts end with its screen.
 */
public class BasePresenter<M, V> {
    protected M mModel;
    protected V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }

    /**
     * Runs the request on an io thread and hands its answer or its failure to the main thread.
     */
    protected <T> void request(Observable<T> request, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }

    public void onDestroy() {
        disposables.clear();
        mView = null;
    }
}
