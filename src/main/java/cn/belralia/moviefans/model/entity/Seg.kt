/*
 * Holds one media segment's size, CDN URL, identifiers and separate video and audio durations in
 * milliseconds as a serializable value.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Seg(
    /**
     * segSize
     */
    val size: Int,
    /**
     * segUrl
     */
    val cdn_url: String,
    /**
     * segLength
     */
    val total_milliseconds_video: Int,
    val total_milliseconds_audio: Int,
    val secret: String,
    val key: String,
    val fileid: String
) : Serializable
