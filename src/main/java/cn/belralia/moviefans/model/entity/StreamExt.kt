/*
 * Serializable holder for one integer value, one_seg_flag, which is never null.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class StreamExt(
        val one_seg_flag: Int
) : Serializable
