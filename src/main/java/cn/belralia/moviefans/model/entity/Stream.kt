/*
 * Serializable wrapper holding a non-null list of Play entries for playback.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Stream(
        val play_list: List<Play>
) : Serializable
