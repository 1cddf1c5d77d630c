/*
 * Serializable holder for country, area and DMA code strings.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Network(

	val country_code: String,

	val area_code: String,

	val dma_code: String
) : Serializable
