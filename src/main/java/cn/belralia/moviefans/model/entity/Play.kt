/*
 * Serializable description of one playable stream, with its preview image, default value, type,
 * resolution and video URL.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Play(

    //预览图
    val image: String,
    val default: Int,
    val type: String,
    val resolution: String,
    //视频地址
    val url: String
) : Serializable
