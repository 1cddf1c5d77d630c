/*
 * PlayerPresenter passes the loaded video to showVideo, or the error's message to showMessage.
 */
package cn.belralia.moviefans.mvp.contract

import cn.belralia.moviefans.model.entity.VideoData

interface PlayerContract {
    interface View {
        fun showVideo(video: VideoData)
        fun showMessage(message: String?)
    }
}
