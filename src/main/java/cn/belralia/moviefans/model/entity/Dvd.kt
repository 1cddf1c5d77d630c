/*
 * Serializable data class pairing an untyped audiolang list with a notsharing string.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Dvd(
        val audiolang: List<Any>,
        val notsharing: String
) : Serializable
