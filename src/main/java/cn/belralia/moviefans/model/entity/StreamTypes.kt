/*
 * Serializable pair of non-null string lists, yue and guoyu, compared by content.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class StreamTypes(
        val yue: List<String>,
        val guoyu: List<String>
) : Serializable
