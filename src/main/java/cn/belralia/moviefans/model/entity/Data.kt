/*
 * Serializable record of four strings: msg, ext, site and url.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Data(val msg: String,
                val ext: String,
                val site: String,
                val url: String) : Serializable
