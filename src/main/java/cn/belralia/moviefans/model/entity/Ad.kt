/*
 * Immutable record for one advertisement, Serializable for Java serialization.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Ad(
        val id: Int,
        val img: String,
        val title: String,
        val type: Int,
        val url: String,
        val adPositionId: Int
) : Serializable
