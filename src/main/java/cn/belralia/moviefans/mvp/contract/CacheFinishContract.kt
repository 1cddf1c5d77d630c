package cn.belralia.moviefans.mvp.contract

import android.content.Context
import cn.belralia.moviefans.model.entity.VideoData

interface CacheFinishContract {
    interface CacheFinishView {
        /** movie is null when the load failed; errCode is the server's code (0 on success, -1 when it gave none). */
        fun showVideoData(movie: VideoData?, errCode: Int)
        fun showMessage(msg: String)
        fun closeView()
        fun getContext(): Context
    }
}
