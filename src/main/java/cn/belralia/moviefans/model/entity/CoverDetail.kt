package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * 封面详情实体
 */
data class CoverDetail(
        val id: Int,
        val createUserId: Int,
        val title: String,
        val info: String,
        val summary: String,
        val img: String,
        var isFollow: Int
) : Serializable
