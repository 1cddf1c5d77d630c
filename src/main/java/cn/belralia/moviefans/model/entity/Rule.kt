/*
 * Serializable response holding a code, a message and a list of rule groups.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Rule(
    val code: Int,
    val message: String,
    val data: List<RuleData>
) : Serializable
