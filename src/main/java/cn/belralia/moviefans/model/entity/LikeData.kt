package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * A liked video; selected is 1 while it is marked in edit mode.
 */
data class LikeData(
        val id: Int,
        val name: String,
        val img: String
) : Serializable {
    var selected: Int = 0
}
