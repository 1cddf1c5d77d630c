/*
 * Serializable cache entry whose percent, cover and selected fields can change after creation.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class MovieCacheEntity(
    val id: Int,
    val name: String,
    var percent: Int,
    var cover: String,
    var selected: Boolean
) : Serializable
