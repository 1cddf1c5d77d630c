/*
 * Serializable group of streams held as a read-only list, together with one language string.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class PlayData(
    //视频集合
    val streams: List<Stream>,
    val lang: String
) : Serializable
