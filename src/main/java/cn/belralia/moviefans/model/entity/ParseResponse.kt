/*
 * Outermost response: a code, a message and a nested ParseEntity payload.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class ParseResponse (val code:Int,val message:String,val data:ParseEntity):Serializable
