/*
 * Serializable data class holding an integer id with title and img strings.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class HeadData(val id: Int,
                    val title: String,
                    val img: String) : Serializable
