/*
 * Serializable pair of thumbnail image strings and a duration kept as text.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Preview(

    //预览图集合
    val thumb: List<String>,
    //时长
    val timespan: String
) : Serializable
