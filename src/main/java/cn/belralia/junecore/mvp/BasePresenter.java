package cn.belralia.junecore.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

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

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void onDestroy() {
        disposables.clear();
        mView = null;
    }
}
