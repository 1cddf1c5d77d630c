/*
 * Serializable pair of a Topic list and one Banner, nested inside HomeTopic.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class HomeData(val topics: List<Topic>, val banner: Banner) : Serializable
