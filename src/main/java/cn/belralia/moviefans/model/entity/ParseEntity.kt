/*
 * Wraps ParseData together with code, message, cost and type fields.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class ParseEntity (val code:Int,val message:String,val cost:Double,val type:String,val data: ParseData):Serializable
