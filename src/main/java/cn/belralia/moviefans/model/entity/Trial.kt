/*
 * Immutable, serializable record of a time, a type and an episodes string.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Trial(
    val time: Int,
    val type: String,
    val episodes: String
) : Serializable
