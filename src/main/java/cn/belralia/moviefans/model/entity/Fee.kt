/*
 * Serializable record of integer fields, a trial_type string and a paid_type string list.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Fee(
        val own_channel_id: Int,
        val ad: Int,
        val trial_type: String,
        val paid: Int,
        val paid_type: List<String>,
        val video_type: Int
) : Serializable
