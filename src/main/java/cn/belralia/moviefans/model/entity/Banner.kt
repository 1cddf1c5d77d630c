/*
 * A named group of ads; it is Serializable because each Ad is too.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Banner(
        val id: Int,
        val name: String,
        val adList: List<Ad>
) : Serializable
