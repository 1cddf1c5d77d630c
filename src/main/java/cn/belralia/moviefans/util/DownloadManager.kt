/*
 * Connects the download table to M3u8Downloader. addDownload inserts a waiting row and starts the
 * download, and a RowListener bound to that row writes each state change back to the table and
 * posts a refresh event. findDownload and cachedCount query the rows, and removeDownload asks the
 * downloader to delete by key, then deletes the row. The single instance comes from the companion,
 * and the DAO is fetched from DaoManager on each access.
 */
package cn.belralia.moviefans.util

import cn.belralia.junecore.rxbus.RxBus
import cn.belralia.moviefans.db.DaoManager
import cn.belralia.moviefans.db.VideoDownload
import cn.belralia.moviefans.db.VideoDownloadDao
import cn.belralia.moviefans.model.entity.Episode
import cn.belralia.moviefans.model.entity.VideoData
import cn.jzvd.m3u8.DeleteListener
import cn.jzvd.m3u8.M3u8Downloader
import cn.jzvd.m3u8.model.DownloadListener
import cn.jzvd.m3u8.model.DownloadTask
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 缓存管理: each queued episode is a VideoDownload row (movidId: the episode, or the video when the
 * episode has no id of its own; videoId: its video) that follows the episode's m3u8 download until
 * it is complete, with the local playlist as diskPath. Each change is posted as "event_refresh_cache".
 */
class DownloadManager private constructor() {
    /**
     * A getter, not a stored field, so each use asks DaoManager for the DAO.
     */
    private val dao: VideoDownloadDao
        get() = DaoManager.getInstance().videoDownloadDao

    fun addDownload(videoData: VideoData, episode: Episode, label: String) {
        // An episode id of 0 falls back to videoId, e.g. id 0 with videoId 57 gives key 57. The
        // same key goes into the row and to the downloader, so findDownload and removeDownload
        // match on it.
        val key = if (episode.id == 0) episode.videoId else episode.id
        // The row is named from the video name plus label, starts at 0 percent in the waiting
        // state, and is stamped to the minute.
        val download = VideoDownload(null, key, videoData.id, videoData.name + label, 0, 0f, episode.url, episode.url,
                null, videoData.img, 0, M3u8Downloader.STATE_WAITING,
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date()), 0, "", "")
        // Inserted before the download starts, so the listener's updates always have a stored row
        // to update.
        dao.insert(download)
        M3u8Downloader.getInstance().download(key.toLong(), episode.url, download.name, RowListener(download))
    }

    /**
     * Returns the first row with that movidId, or null when there is none.
     */
    fun findDownload(movidId: Long): VideoDownload? =
            dao.queryBuilder().where(VideoDownloadDao.Properties.movidId.eq(movidId)).list().firstOrNull()

    fun removeDownload(download: VideoDownload) {
        M3u8Downloader.getInstance().delete(download.movidId.toLong(), object : DeleteListener {
            override fun onStart() {}

            override fun onSuccess() {}

            override fun onFail() {}
        })
        // The row is deleted straight after the delete request, without waiting for the
        // downloader's callbacks.
        dao.delete(download)
        RxBus.getInstance().post("event_refresh_cache", download.name)
    }

    /** Downloads queued, running or done. */
    fun cachedCount(): Int = dao.count().toInt()

    private inner class RowListener(private val download: VideoDownload) : DownloadListener {
        // Both the start and every progress report store the downloading state.
        override fun onStart(task: DownloadTask) = save(M3u8Downloader.STATE_DOWNLOADING)

        override fun onProgress(task: DownloadTask) {
            // Progress is scaled to a percentage, e.g. 0.42 is stored as 42.
            download.percent = task.progress * 100
            download.speed = task.speedText
            save(M3u8Downloader.STATE_DOWNLOADING)
        }

        override fun onSuccess(task: DownloadTask, playlistPath: String) {
            download.percent = 100f
            download.speed = ""
            download.diskPath = playlistPath
            // Size is the sum of the file lengths of the playlist's non-comment lines, each read
            // as a file path. Segments of 1000 and 2000 bytes give 3000, and a path with no file
            // adds 0.
            download.size = File(playlistPath).readLines().filter { !it.startsWith("#") }.sumOf { File(it).length() }
            save(completeStatus)
        }

        override fun onError(task: DownloadTask, error: Throwable) = save(M3u8Downloader.STATE_ERROR)

        override fun getText(): String = M3u8Downloader.getStateText(download.status)

        // Every change goes through here, so the stored row and the refresh event stay in step.
        private fun save(status: Int) {
            download.status = status
            dao.update(download)
            RxBus.getInstance().post("event_refresh_cache", download.name)
        }
    }

    companion object {
        /**
         * The status stored once a download completes.
         */
        const val completeStatus = M3u8Downloader.STATE_SUCCESS
        val instance = DownloadManager()
    }
}
