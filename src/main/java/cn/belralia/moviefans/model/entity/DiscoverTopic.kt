package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * 发现页的专题
 */
data class DiscoverTopic(
        val id: Int,
        val title: String,
        val info: String,
        val img: String
) : Serializable
