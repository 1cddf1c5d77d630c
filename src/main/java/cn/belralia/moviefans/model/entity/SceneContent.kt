/*
 * Serializable wrapper around a MutableList of Content items, so callers can change the list in
 * place.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class SceneContent(

    val content_list: MutableList<Content>


) : Serializable {
}
