/*
 * Serializable wrapper of an integer code and message around one HomeData payload.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class HomeTopic(val code: Int, val message: String, val data: HomeData) : Serializable
