/*
 * Parsed result holding a title, a duration and its streams.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class  ParseData (val title:String,val duration:Double,val streams:List<ParseStream>):Serializable
