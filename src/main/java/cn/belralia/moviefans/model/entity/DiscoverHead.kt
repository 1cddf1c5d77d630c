/*
 * Pairs a status code and message with a list of HeadData entries.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class DiscoverHead(
        val code: Int,
        val message: String,
        val data: List<HeadData>
) : Serializable
