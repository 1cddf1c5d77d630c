/*
 * Holds four sized variants of an avatar image as immutable Serializable strings.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Avatar(
        val small: String,
        val big: String,
        val middle: String,
        val large: String
) : Serializable
