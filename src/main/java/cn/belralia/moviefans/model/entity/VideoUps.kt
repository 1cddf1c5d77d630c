/*
 * Holds one video record's fields, such as ids, title, tags, duration in seconds and uploader, as
 * an immutable value that Java serialization can write and read.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * Writing it out throws NotSerializableException unless the StreamTypes and Subcategory values it
 * holds are Serializable too.
 */
data class VideoUps(
    val category_letter_id: String,
    val limited: Int,
    val privacy: String,
    val stream_types: StreamTypes,
    val title: String,
    val type: List<String>,
    val userid: Int,
    val encodeid: String,
    val tags: List<String>,
    val seconds: Double,
    val share_type: List<String>,
    val category_id: Int,
    val ctype: String,
    val weburl: String,
    val drm_type: String,
    val logo: String,
    val videoid_play: Int,
    val id: Int,
    val subcategories: List<Subcategory>,
    val username: String
) : Serializable
