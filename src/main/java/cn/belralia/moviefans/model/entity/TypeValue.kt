/*
 * Leaf entry of a TypeCate; only isSelected is mutable, and changing it alters equals and
 * hashCode.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class TypeValue(
    val value: Int,
    val type: Int,
    val id: Int,
    val orders: Int,
    val typeId: Int,
    val categoryId: Int,
    val name: String,
    val des: String,
    val icon: String,
    var isSelected: Boolean
) : Serializable
