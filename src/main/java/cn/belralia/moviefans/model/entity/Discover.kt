/*
 * Wraps a status code and message around one DiscoverData payload.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Discover(
        val code: Int,
        val message: String,
        val data: DiscoverData
) : Serializable
