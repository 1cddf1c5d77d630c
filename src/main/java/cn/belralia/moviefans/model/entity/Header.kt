/*
 * Same fields as HeadData in a different order (img, title, id), also serializable.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Header(
        val img: String,
        val title: String,
        val id: Int
) : Serializable
