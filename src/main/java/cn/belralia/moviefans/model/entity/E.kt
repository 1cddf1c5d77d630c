/*
 * Serializable value holding an integer code with provider and desc strings.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class E(
        val code: Int,
        val provider: String,
        val desc: String) : Serializable
