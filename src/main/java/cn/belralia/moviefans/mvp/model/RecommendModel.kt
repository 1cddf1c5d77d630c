/*
 * Fetches one home page. The answer parses as HomeTopic and its data is emitted, while a non-zero
 * code errors the Observable with ApiException.
 */
package cn.belralia.moviefans.mvp.model

import cn.belralia.moviefans.model.api.ApiClient
import cn.belralia.moviefans.model.api.parseAnswer
import cn.belralia.moviefans.model.entity.HomeData
import cn.belralia.moviefans.model.entity.HomeTopic
import io.reactivex.Observable

class RecommendModel {
    /** 首页: the banner's ads and one page of topics */
    fun loadHome(page: Int, size: Int): Observable<HomeData> =
            ApiClient.movieApi().getTopicHome(page, size).map { parseAnswer<HomeTopic>(it).data }
}
