/*
 * Serializable text entry whose id, unlike text, may be reassigned later.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class HotSearch(var id: Int, val text: String) : Serializable {

}
