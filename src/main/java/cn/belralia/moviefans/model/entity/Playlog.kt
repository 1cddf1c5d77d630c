package cn.belralia.moviefans.model.entity

import java.io.Serializable

import org.json.JSONObject

/**
 * 播放日志
 */
data class Playlog(
    val json: JSONObject
) : Serializable
