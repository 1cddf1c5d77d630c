/*
 * Immutable record of credits, episode count and text, summary, tag text and a parent id,
 * serializable through java.io.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Detail(val director: String, val actor: String, val host: String, val guest: String,
                  val episodeNum: Int, val episodeText: String, val summary: String, val superId: Int,
                  val tagText: String, val actorText: String) : Serializable
