/*
 * Immutable, serializable profile record; equals, hashCode and copy come from the data class.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class MineData(
    val name: String,
    val userId: Int,
    val sex: Int,
    val avatar: String,
    val birthday: String,
    val introduction: String
) : Serializable
