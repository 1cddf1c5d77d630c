/*
 * Uploader profile record; Java serialization of it also needs the nested Avatar to be
 * Serializable.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Uploader(
    val reason: String,
    val crm_level: Int,
    val uid: String,
    val fan_count: Int,
    val avatar: Avatar,
    val show_brand: Int,
    val certification: Boolean,
    val homepage: String,
    val username: String) : Serializable
