/*
 * Loads a topic's detail and adds or removes the user's follow on the movie server. A null token
 * picks the unauthenticated detail call. Each answer passes through parseAnswer, so a non-zero
 * code errors the Observable.
 */
package cn.belralia.moviefans.mvp.model

import cn.belralia.moviefans.model.api.ApiClient
import cn.belralia.moviefans.model.api.parseAnswer
import cn.belralia.moviefans.model.entity.BaseJson
import cn.belralia.moviefans.model.entity.TopicDetailData
import io.reactivex.Observable

class SpecialModel {
    /** 专题详情; with the token it tells whether the user follows the topic. */
    fun loadTopicDetail(id: Int, token: String?): Observable<TopicDetailData> =
            (if (token == null) ApiClient.movieApi().getTopicDetail(id) else ApiClient.movieApi().getTopicDetailWithAuth(id, token))
                    .map { parseAnswer<BaseJson<TopicDetailData>>(it).data }

    /**
     * Emits the raw answer once its code is zero; the answer's body is not used.
     */
    fun follow(type: Int, ids: String, token: String): Observable<String> =
            ApiClient.movieApi().addSubscribe(type, ids, token).map { parseAnswer<BaseJson<Any?>>(it); it }

    /**
     * Same server call as FavoriteModel.dislike.
     */
    fun unfollow(type: Int, ids: String, token: String): Observable<String> =
            ApiClient.movieApi().deleteSubscribe(type, ids, token).map { parseAnswer<BaseJson<Any?>>(it); it }
}
