/*
 * Top of a tree: TypeData holds TypeCate lists, each holding TypeValue entries.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class TypeData(
    val id: Int,
    val orders: Int,
    val name: String,
    val des: String,
    val icon: String,
    val categories: List<TypeCate>
) : Serializable
