package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * 专题详情: subscribe is 1 when the user follows the topic; videoDTOList holds its movies.
 */
data class TopicDetailData(
        val id: Int,
        val createUserId: Int,
        val title: String,
        val info: String,
        val summary: String,
        val img: String,
        val subscribe: Int,
        val videoDTOList: List<VideoDTO>?
) : Serializable
