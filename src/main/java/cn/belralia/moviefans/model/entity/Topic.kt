package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * 专题 in the recommend feed: cover image, title and a line of info.
 */
data class Topic(
        val id: Int,
        val title: String,
        val info: String,
        val img: String
) : Serializable
