package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * A movie in a type list.
 */
data class MovieEntity(
        val id: Int,
        val name: String,
        val img: String,
        val info: String
) : Serializable
