/*
 * Immutable Serializable record holding a show flag and three string fields.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Content(
        val show_content: Boolean,
        val content_type: String,
        val data_url: String,
        val scene: String
) : Serializable
