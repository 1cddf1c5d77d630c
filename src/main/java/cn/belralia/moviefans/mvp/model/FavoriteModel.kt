/*
 * Wraps the liked-video calls. parseAnswer turns a non-zero server code into an ApiException,
 * which errors the Observable.
 */
package cn.belralia.moviefans.mvp.model

import cn.belralia.moviefans.model.api.ApiClient
import cn.belralia.moviefans.model.api.parseAnswer
import cn.belralia.moviefans.model.entity.BaseJson
import cn.belralia.moviefans.model.entity.LikeData
import io.reactivex.Observable

class FavoriteModel {
    /** 我的喜欢 */
    fun loadLikeList(token: String): Observable<List<LikeData>> =
            ApiClient.movieApi().getSubscribedVideoList(token).map { parseAnswer<BaseJson<List<LikeData>>>(it).data }

    /**
     * Emits the raw answer; parsing here only checks the code.
     */
    fun dislike(type: Int, ids: String, token: String): Observable<String> =
            ApiClient.movieApi().deleteSubscribe(type, ids, token).map { parseAnswer<BaseJson<Any?>>(it); it }
}
