/*
 * Runs FavoriteModel's calls through BasePresenter.request and passes the results to the view. The
 * view may be null, so each callback uses a safe call.
 */
package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.mvp.contract.FavoriteContract
import cn.belralia.moviefans.mvp.model.FavoriteModel

class FavoritePresenter(model: FavoriteModel, view: FavoriteContract.FavoriteView) :
        BasePresenter<FavoriteModel, FavoriteContract.FavoriteView>(model, view) {

    fun loadLikeList(token: String) {
        request(mModel.loadLikeList(token), { mView?.showLikeList(it) }, { mView?.showMessage(it.message) })
    }

    /** 取消喜欢, then the list reloads. */
    fun dislike(type: Int, ids: String, token: String) {
        // Success only asks the view to refresh; the removed items are not taken out of any list
        // here.
        request(mModel.dislike(type, ids, token), { mView?.refreshData() }, { mView?.showMessage(it.message) })
    }
}
