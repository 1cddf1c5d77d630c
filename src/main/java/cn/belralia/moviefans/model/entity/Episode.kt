package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * One episode of a video: url is its HLS playlist; isCaching is 1 while it is marked for caching.
 */
data class Episode(
        val id: Int,
        val videoId: Int,
        val name: String,
        val url: String
) : Serializable {
    var isCaching: Int = 0
}
