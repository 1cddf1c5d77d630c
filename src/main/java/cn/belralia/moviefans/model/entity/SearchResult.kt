package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * A movie found by keyword.
 */
data class SearchResult(
        val id: Int,
        val name: String,
        val img: String,
        val info: String
) : Serializable
