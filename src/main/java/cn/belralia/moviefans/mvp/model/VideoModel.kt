package cn.belralia.moviefans.mvp.model

import cn.belralia.moviefans.model.api.ApiClient
import cn.belralia.moviefans.model.api.parseAnswer
import cn.belralia.moviefans.model.entity.BaseJson
import cn.belralia.moviefans.model.entity.VideoData
import io.reactivex.Observable

/**
 * 视频详情 with its episodes, for the player and the cache screens.
 */
open class VideoModel {
    fun loadVideo(id: Int): Observable<VideoData> =
            ApiClient.movieApi().getVideoDetail(id).map { parseAnswer<BaseJson<VideoData>>(it).data }
}
