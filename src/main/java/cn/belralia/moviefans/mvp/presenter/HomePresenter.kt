/*
 * Loads the video types for the home screen. The types go to the caller's lambda rather than to
 * the view.
 */
package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.model.entity.TypeData
import cn.belralia.moviefans.mvp.contract.HomeContract
import cn.belralia.moviefans.mvp.model.HomeModel

class HomePresenter(model: HomeModel, view: HomeContract.View) : BasePresenter<HomeModel, HomeContract.View>(model, view) {
    /**
     * Loads the video types; a failure goes to the view's showError.
     */
    fun loadTypes(onTypes: (List<TypeData>) -> Unit) {
        request(mModel.loadTypes(), {
            // hideLoading runs first on both branches, so the spinner stops whether or not the
            // types arrive.
            mView?.hideLoading()
            onTypes(it)
        }, {
            mView?.hideLoading()
            mView?.showError(it.message)
        })
    }
}
