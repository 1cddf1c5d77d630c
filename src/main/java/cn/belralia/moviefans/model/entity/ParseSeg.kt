/*
 * One piece of a stream, with its duration and its url.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class ParseSeg (val duration:Double,val url:String):Serializable
