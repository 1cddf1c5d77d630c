/*
 * Loads one page of a type's movies and passes it to showMovies; failures go to showError. The
 * caller tracks which page comes next.
 */
package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.mvp.contract.TypeContract
import cn.belralia.moviefans.mvp.model.TypeModel

class TypePresenter(model: TypeModel, view: TypeContract.View) : BasePresenter<TypeModel, TypeContract.View>(model, view) {
    fun loadMovies(typeId: Int, valueIds: String, page: Int) {
        request(mModel.searchByType(typeId, valueIds, page), { mView?.showMovies(it) }, { mView?.showError(it.message) })
    }
}
