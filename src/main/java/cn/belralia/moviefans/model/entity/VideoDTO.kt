package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * A movie of a topic.
 */
data class VideoDTO(
        val id: Int,
        val name: String,
        val img: String,
        val info: String
) : Serializable
