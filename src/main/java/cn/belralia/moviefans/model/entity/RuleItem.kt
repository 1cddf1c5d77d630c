/*
 * Serializable single rule with integer id, isDelete, source, parser and orders fields and a
 * ruleUrl string.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class RuleItem(
    val id: Int,
    val isDelete: Int,
    val source: Int,
    val ruleUrl: String,
    val parser: Int,
    val orders: Int
) : Serializable
