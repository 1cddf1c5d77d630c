package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * 搜索结果业务模型
 */
data class SearchResultEntity(val code: Int, val message: String, val data: List<SearchResult>) :
    Serializable
