/*
 * Serializable group of rule items tagged with a numeric source.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class RuleData(
    val source: Int,
    val list: List<RuleItem>
) : Serializable
