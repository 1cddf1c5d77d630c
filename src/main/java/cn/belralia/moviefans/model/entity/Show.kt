/*
 * Immutable, Serializable record of one show's details: titles, ids, thumbnail URLs in several
 * sizes, pay and type codes, and episode count. All nineteen constructor properties are non-null.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * Being a data class, equals, hashCode and copy compare and carry all nineteen properties.
 */
data class Show(
        val copyright: String,
        val show_thumburl: String,
        val show_vthumburl_huge: String,
        val show_videotype: String,
        val pay: Int,
        val show_vthumburl_big_jpg: String,
        val show_thumburl_huge: String,
        val title: String,
        val encodeid: String,
        val show_vthumburl: String,
        val video_type: Int,
        val stage: Int,
        val exclusive: Boolean,
        val pay_type: List<String>,
        val id: Int,
        val showcategory: String,
        val video_pay: Int,
        val show_thumburl_big_jpg: String,
        val episode_total: Int
) : Serializable
