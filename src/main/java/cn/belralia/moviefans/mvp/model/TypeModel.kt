/*
 * Pages through a type's movies. valueIds and page go to the server unchanged, and the parsed
 * MovieListEntity's data is emitted, or an ApiException on a non-zero code.
 */
package cn.belralia.moviefans.mvp.model

import cn.belralia.moviefans.model.api.ApiClient
import cn.belralia.moviefans.model.api.parseAnswer
import cn.belralia.moviefans.model.entity.MovieEntity
import cn.belralia.moviefans.model.entity.MovieListEntity
import io.reactivex.Observable

class TypeModel {
    /** 分类下的影片, valueIds "" for all of the type */
    fun searchByType(typeId: Int, valueIds: String, page: Int): Observable<List<MovieEntity>> =
            ApiClient.movieApi().searchVideoByType(typeId, valueIds, page).map { parseAnswer<MovieListEntity>(it).data }
}
