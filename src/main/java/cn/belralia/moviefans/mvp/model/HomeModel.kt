/*
 * Fetches the video types. parseAnswer throws ApiException inside map on a non-zero code, so the
 * Observable errors instead of emitting.
 */
package cn.belralia.moviefans.mvp.model

import cn.belralia.moviefans.model.api.ApiClient
import cn.belralia.moviefans.model.api.parseAnswer
import cn.belralia.moviefans.model.entity.BaseJson
import cn.belralia.moviefans.model.entity.TypeData
import io.reactivex.Observable

class HomeModel {
    /** 视频分类 */
    fun loadTypes(): Observable<List<TypeData>> =
            ApiClient.movieApi().getVideoTypes().map { parseAnswer<BaseJson<List<TypeData>>>(it).data }
}
