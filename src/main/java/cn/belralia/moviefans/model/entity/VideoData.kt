package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * 视频详情: type 1 is a series, whose plays are numbered episodes.
 */
data class VideoData(
        val id: Int,
        val name: String,
        val img: String,
        val type: Int,
        val plays: List<Episode>
) : Serializable
