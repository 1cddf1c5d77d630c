package cn.belralia.moviefans.model.entity

import java.io.Serializable

import org.json.JSONObject

/**
 * Keeps the JSONObject whole and unparsed; callers read values from json by key.
 */
data class Videos (val json: JSONObject):Serializable
