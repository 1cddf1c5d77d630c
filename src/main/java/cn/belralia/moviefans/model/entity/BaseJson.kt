/*
 * Generic response wrapper pairing a payload with a nullable code and message.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class BaseJson<out T>(
        val data: T,
        val code: Int?,
        val message: String?
) : Serializable
