/*
 * Serializable wrapper of code and message around a list of HotSearch entries.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class HotSearchList(val code: Int,
                         val data: List<HotSearch>,
                         val message: String) : Serializable
