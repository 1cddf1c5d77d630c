package cn.belralia.moviefans.model.entity

import java.io.Serializable

/**
 * 优酷视频相关实体
 */
data class DataUps(
        val preview: Preview,
        val controller: Controller,
        val playlog: Playlog,
        val fee: Fee,
        val show: Show,
        val pay: Pay,
        val videos: Videos,
        val video: VideoUps,
        val trial: Trial,
        val network: Network,
        val dvd: Dvd,
        val stream: List<StreamYouku>,
        val uploader: Uploader,
        val scene_content: SceneContent,
        val ups: Ups,
        val user: User
) : Serializable
