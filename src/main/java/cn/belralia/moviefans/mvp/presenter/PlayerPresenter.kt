/*
 * Fetches a video's detail by id for the player. The video goes to showVideo, or the error's
 * message, possibly null, goes to showMessage.
 */
package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.mvp.contract.PlayerContract
import cn.belralia.moviefans.mvp.model.VideoModel

class PlayerPresenter(model: VideoModel, view: PlayerContract.View) : BasePresenter<VideoModel, PlayerContract.View>(model, view) {
    fun loadVideo(id: Int) {
        request(mModel.loadVideo(id), { mView?.showVideo(it) }, { mView?.showMessage(it.message) })
    }
}
