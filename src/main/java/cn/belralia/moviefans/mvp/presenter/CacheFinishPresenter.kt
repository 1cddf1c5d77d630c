/*
 * Loads a video for the cache-finish screen and reports both outcomes through showVideoData.
 */
package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.model.api.ApiException
import cn.belralia.moviefans.mvp.contract.CacheFinishContract
import cn.belralia.moviefans.mvp.model.CacheFinishModel

class CacheFinishPresenter(model: CacheFinishModel, view: CacheFinishContract.CacheFinishView) :
        BasePresenter<CacheFinishModel, CacheFinishContract.CacheFinishView>(model, view) {
    /** 视频详情, for the episodes that can be cached */
    fun loadVideo(id: Int) {
        request(mModel.loadVideo(id), { mView?.showVideoData(it, 0) }, {
            // The code is the server's own for an ApiException and -1 for anything else, such as a
            // network failure. showMessage follows with the text, or with an empty string when
            // there is none.
            mView?.showVideoData(null, (it as? ApiException)?.code ?: -1)
            mView?.showMessage(it.message ?: "")
        })
    }
}
