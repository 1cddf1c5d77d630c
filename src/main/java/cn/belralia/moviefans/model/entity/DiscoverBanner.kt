/*
 * Groups an id and name with an ordered list of Ad entries.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class DiscoverBanner(
        val id: Int,
        val name: String,
        val adList: List<Ad>
) : Serializable
