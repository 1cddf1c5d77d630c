package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.mvp.contract.FavoriteContract
import cn.belralia.moviefans.mvp.model.FavoriteModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FavoritePresenter(model: FavoriteModel, view: FavoriteContract.FavoriteView) :
        BasePresenter<FavoriteModel, FavoriteContract.FavoriteView>(model, view) {

    fun loadLikeList(token: String) {
        addDisposable(mModel.loadLikeList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView?.showLikeList(it) }, { mView?.showMessage(it.message) }))
    }

    /** 取消喜欢, then the list reloads. */
    fun dislike(type: Int, ids: String, token: String) {
        addDisposable(mModel.dislike(type, ids, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView?.refreshData() }, { mView?.showMessage(it.message) }))
    }
}
