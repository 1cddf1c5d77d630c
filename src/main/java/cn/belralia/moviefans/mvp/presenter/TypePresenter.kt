package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.mvp.contract.TypeContract
import cn.belralia.moviefans.mvp.model.TypeModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TypePresenter(model: TypeModel, view: TypeContract.View) : BasePresenter<TypeModel, TypeContract.View>(model, view) {
    fun loadMovies(typeId: Int, valueIds: String, page: Int) {
        addDisposable(mModel.searchByType(typeId, valueIds, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView?.showMovies(it) }, { mView?.showError(it.message) }))
    }
}
