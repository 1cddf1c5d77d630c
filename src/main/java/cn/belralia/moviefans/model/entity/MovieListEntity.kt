/*
 * Serializable holder of a status code, message and movie list.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class MovieListEntity (
        val code:Int ,
        val message: String,
        val data: List<MovieEntity>
) : Serializable {
}
