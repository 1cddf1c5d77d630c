/*
 * Bundles header names, topics and one banner into a serializable payload.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class DiscoverData(
        val names: List<Header>,
        val topics: List<DiscoverTopic>,
        val banner: DiscoverBanner
) : Serializable
