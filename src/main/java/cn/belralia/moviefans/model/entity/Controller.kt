package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * 优酷视频相关 Controller 实体
 */
data class Controller(
        val yi_plus: Boolean,
        val download_disable: Boolean,
        val app_disable: Boolean,
        val new_core: Boolean,
        val continuous: Boolean,
        val share_disable: Boolean,
        val is_phone_stream: String,
        val play_mode: Int,
        val like_disabled: Boolean,
        val stream_mode: Int,
        val circle: Boolean,
        val html5_disable: Boolean,
        val video_capture: Boolean
) : Serializable
