/*
 * A stream of a given quality and type, made of ordered segments.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class  ParseStream (val quality:String,val type:String,val segs:List<ParseSeg>):Serializable
