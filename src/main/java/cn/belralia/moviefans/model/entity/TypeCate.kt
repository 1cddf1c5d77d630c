/*
 * Groups a list of TypeValue entries under one named, ordered category record.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class TypeCate(
    val id: Int,
    val orders: Int,
    val typeId: Int,
    val name: String,
    val des: String,
    val icon: String,
    val values: List<TypeValue>
) : Serializable
