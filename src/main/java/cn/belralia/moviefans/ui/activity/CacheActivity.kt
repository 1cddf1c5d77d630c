/*
 * Lists the local downloads. loadDownloads reads every download row, puts one summary row first
 * for the unfinished ones, then adds one row per video grouping its finished episodes, and
 * redraws. It runs on each resume and whenever a string arrives on the event_refresh_cache key.
 * That listener is registered in onResume and removed in onPause.
 */
package cn.belralia.moviefans.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.junecore.rxbus.EventSubscriber
import cn.belralia.junecore.rxbus.RxBus
import cn.belralia.moviefans.R
import cn.belralia.moviefans.app.BaseActivity
import cn.belralia.moviefans.db.DaoManager
import cn.belralia.moviefans.db.MovieDownload
import cn.belralia.moviefans.model.entity.CacheMovieType
import cn.belralia.moviefans.ui.adapter.CacheAdapter
import cn.belralia.moviefans.util.DownloadManager
import kotlinx.android.synthetic.main.activity_cache.*
import org.jetbrains.anko.startActivity

/**
 * 我的缓存: the downloads in progress, then one row per video with finished episodes.
 */
class CacheActivity : BaseActivity<BasePresenter<*, *>>() {
    /**
     * This same list is handed to CacheAdapter in initData. loadDownloads refills it in place, so
     * it must not be reassigned.
     */
    private val rows: MutableList<CacheMovieType> = ArrayList()

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_cache

    override fun setupListeners() {}

    /** RxBus keeps one subscriber per key, so only the screen in front listens. */
    override fun onResume() {
        super.onResume()
        loadDownloads()
        RxBus.getInstance().register("event_refresh_cache", object : EventSubscriber<String> {
            override fun getEventType(): Class<String> = String::class.java

            // Any string triggers a full reload; its content is ignored.
            override fun onNext(t: String) = loadDownloads()

            override fun onError(e: Throwable) {}
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBar(Color.WHITE, true)
        left_lay.visibility = View.VISIBLE
        left_lay.setOnClickListener { finish() }
        toolbar_center_title.text = getString(R.string.my_cache)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = CacheAdapter(rows)
        // A finished row opens CacheFinishActivity with its first episode's name as the title and
        // the video id. cacheList is never empty here, because groupBy creates only non-empty
        // groups.
        adapter.setOnCachedClick { startActivity<CacheFinishActivity>("title" to it.cacheList[0].name, "id" to it.cacheList[0].movieId) }
        recyclerView.adapter = adapter
    }

    private fun loadDownloads() {
        val downloads = DaoManager.getInstance().videoDownloadDao.loadAll()
        rows.clear()
        // Any status other than completeStatus counts as caching. The summary row carries the
        // total count, but shows percent, name and speed only for the first unfinished row in load
        // order. For example, three unfinished rows give count 3 and caching[0]'s details.
        val caching = downloads.filter { it.status != DownloadManager.completeStatus }
        if (caching.isNotEmpty()) {
            rows.add(CacheMovieType(CacheMovieType.CACHEING).apply {
                count = caching.size
                cachPercent = caching[0].percent.toInt()
                cachingText = caching[0].name
                // A null speed shows as an empty string.
                cachingSpeed = caching[0].speed ?: ""
            })
        }
        // groupBy keeps the order in which each videoId is first seen, so rows follow loadAll's
        // order. For example, finished episodes of videos 7, 7 and 9 give two rows, with counts 2
        // and 1.
        downloads.filter { it.status == DownloadManager.completeStatus }.groupBy { it.videoId }.forEach { (videoId, done) ->
            rows.add(CacheMovieType(CacheMovieType.CACHED).apply {
                count = done.size
                // The video id comes from the group key, and each finished download becomes one
                // entry that the adapter reads.
                done.mapTo(cacheList) { MovieDownload(it.id, videoId, it.name, it.cover, it.diskPath, it.size, it.datetime) }
            })
        }
        // The empty view shows only when neither a summary row nor any finished row was added.
        noDataView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so this screen stops reloading once it leaves
        // the front.
        RxBus.getInstance().unregister("event_refresh_cache")
    }
}
