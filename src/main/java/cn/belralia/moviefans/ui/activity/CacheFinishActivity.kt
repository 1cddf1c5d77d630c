/*
 * Shows the finished downloads for one video, read from the local database, and lets the user
 * select and delete them in an edit mode. It also has a panel that slides in with the video's
 * plays in a six-column grid, where plays can be queued for download. initData reads the title and
 * id extras, fills downloadList and asks the presenter for the video. showVideoData then stores
 * the video and builds the panel through initCacheList. downloadList is shared by the adapter,
 * select-all and the delete button, and is refilled in place. The panel's select-all state lives
 * in cacheAll's tag (0 or 1). Deletions run off the main thread, first through M3u8Downloader and
 * then the DAO, and finish by posting RxBus refresh events.
 */
package cn.belralia.moviefans.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.belralia.junecore.rxbus.RxBus
import cn.belralia.junecore.util.DpUtils
import cn.belralia.junecore.util.LogUtils
import cn.belralia.junecore.util.StorageUtils
import cn.belralia.moviefans.R
import cn.belralia.moviefans.app.BaseActivity
import cn.belralia.moviefans.db.DaoManager
import cn.belralia.moviefans.db.VideoDownload
import cn.belralia.moviefans.db.VideoDownloadDao
import cn.belralia.moviefans.model.entity.VideoData
import cn.belralia.moviefans.mvp.contract.CacheFinishContract.CacheFinishView
import cn.belralia.moviefans.mvp.model.CacheFinishModel
import cn.belralia.moviefans.mvp.presenter.CacheFinishPresenter
import cn.belralia.moviefans.ui.adapter.CacheFinishAdapter
import cn.belralia.moviefans.ui.adapter.HalfCacheAdapter
import cn.belralia.moviefans.ui.widget.ItemDecorationBuilder
import cn.belralia.moviefans.ui.widget.ResolutionPicker
import cn.belralia.moviefans.util.DownloadManager
import cn.belralia.moviefans.util.animation.ViewAnimatorBuilder
import cn.belralia.moviefans.util.animation.AnimationListeners.AnimationStartListener
import cn.jzvd.m3u8.DeleteListener
import cn.jzvd.m3u8.M3u8Downloader

import com.blankj.utilcode.util.NetworkUtils

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_cachefinish.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

class CacheFinishActivity : BaseActivity<CacheFinishPresenter>(), CacheFinishView {

    /**
     * Set only by showVideoData. Panel code reads it with !! and relies on initCacheList having
     * run after it was assigned.
     */
    var videoData: VideoData? = null
    var cacheFinishAdapter: CacheFinishAdapter? = null
    private var halfCacheAdapter: HalfCacheAdapter? = null
    /**
     * Comes from the "id" extra. It filters the database query in loadDownloadList and, cut to
     * Int, is passed to the presenter.
     */
    private var videoId = 0L
    /**
     * The same list instance is handed to CacheFinishAdapter at construction, so it is cleared and
     * refilled rather than replaced.
     */
    val downloadList:MutableList<VideoDownload> = mutableListOf()

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_cachefinish
    }

    override fun setupListeners() {
        setPresenter(CacheFinishPresenter(CacheFinishModel(), this))
    }

    override fun showVideoData(movie: VideoData?, errCode: Int) {
        // A null movie is ignored, so the panel is never built and hideLoading is not called.
        movie?.let {
            videoData = it
            initCacheList()
            hideLoading()
        }
    }

    override fun showMessage(msg: String) {

    }

    override fun closeView() {
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBar(Color.WHITE, true)
        findViewById<RelativeLayout>(R.id.left_lay).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.right_lay).visibility = View.VISIBLE
        toolbar_center_title.setTextColor(resources.getColor(R.color.c222222))
        toolbar_right_title2.setTextColor(resources.getColor(R.color.c222222))
        toolbar_right_title2.text = getString(R.string.edit)
        findViewById<RelativeLayout>(R.id.left_lay).setOnClickListener {
            finish()
        }

        // Both extras must be present: !! throws without extras, and an "id" that does not parse
        // as a Long throws NumberFormatException.
        toolbar_center_title.text = intent.extras!!.get("title").toString()
        videoId = intent.extras!!.get("id").toString().toLong()
        getPresenter()?.loadVideo(videoId.toInt())

        findViewById<RelativeLayout>(R.id.right_lay).setOnClickListener {
            // Flips the adapter's edit mode, swaps the toolbar text and bottom bar to match, then
            // redraws every row so the selection controls appear or vanish.
            cacheFinishAdapter!!.isEditMode = !cacheFinishAdapter!!.isEditMode
            updateEditMode()
            cacheFinishAdapter!!.notifyDataSetChanged()
        }

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        cacheFinishAdapter = CacheFinishAdapter(downloadList)
        cacheFinishAdapter!!.bindToRecyclerView(findViewById(R.id.recyclerView))
        // The single-item delete runs only after the user confirms the dialog.
        cacheFinishAdapter!!.setOnDeleteClick { video ->
            showConfirmDialog(getString(R.string.sure_delete),""){
                deleteDownload(video)
                loadDownloadList()
                RxBus.getInstance().post("event_refresh_cache_finish","090")
                RxBus.getInstance().post("event_refresh_cache","cache33")
            }
        }
        cacheFinishAdapter!!.setOnSelectionChanged {
            setupDeleteButton()
        }

        // 拦截触摸事件，不往下传
        findViewById<RelativeLayout>(R.id.cacheInfoLayout).setOnTouchListener{ _, _ ->
            true
        }

        cache_more.setOnClickListener {
            showCacheInfo()
        }

        loadDownloadList()

        setupSelectAll()
    }

    override fun getContext(): Context {
        return this
    }

    fun updateEditMode() {
        if (cacheFinishAdapter!!.isEditMode) {
            line2.visibility = View.VISIBLE
            toolbar_right_title2.text = getString(R.string.cancel)
            selectLay.visibility = View.VISIBLE
            // The 45dp bottom margin keeps the last rows clear of the selection bar while it is
            // shown; it goes back to 0 when the bar is gone. The cast requires the RecyclerView's
            // parent to be a RelativeLayout.
            val lp = recyclerView.layoutParams as RelativeLayout.LayoutParams
            lp.setMargins(DpUtils.dp(10f), DpUtils.dp(10f), DpUtils.dp(10f), DpUtils.dp(45f))
        } else {
            line2.visibility = View.GONE
            toolbar_right_title2.text = getString(R.string.edit)
            selectLay.visibility = View.GONE
            val lp = recyclerView.layoutParams as RelativeLayout.LayoutParams
            lp.setMargins(DpUtils.dp(10f), DpUtils.dp(10f), DpUtils.dp(10f), 0)
        }
    }

    fun loadDownloadList() {
        downloadList.clear()
        // Selects every row for this videoId, and only rows whose status equals
        // DownloadManager.completeStatus are kept. Partial or failed downloads never appear here.
        var downloads = DaoManager.getInstance().videoDownloadDao.queryBuilder().where(VideoDownloadDao.Properties.videoId.eq(videoId)).build().list()
        downloads?.forEach {
            if (it.status == DownloadManager.completeStatus) {
                downloadList.add(it)
            }
        }
        // Callers include onResume and the deletion subscribers. runOnUiThread runs at once when
        // already on the main thread, and posts the work otherwise.
        runOnUiThread {
            cacheFinishAdapter!!.notifyDataSetChanged()
            setupDeleteButton()
        }
    }

    private fun showCacheInfo(){
        cacheNum.text = DownloadManager.instance.cachedCount().toString()
        // Free space is read on the io scheduler and written into diskCanUse on the main thread,
        // so the panel can open before the text arrives.
        Observable.create(ObservableOnSubscribe<String> { emitter -> emitter.onNext(getString(R.string.can_use_space) + StorageUtils.formatSize(StorageUtils.availableSpace())) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    this.diskCanUse.text = it
                }

        cacheInfoLayout.visibility = View.VISIBLE

        // The panel starts one screen width to the right and slides to 0 over 250 ms. closeBtn
        // reverses this and hides it at the end.
        animateViewThenRun(findViewById(R.id.cacheInfoLayout), DpUtils.screenWidth.toFloat(), 0f, 250, {})
    }

    private fun initCacheList(){
        // Six columns with 5dp gaps between cells and no outer edge spacing.
        cacheList.layoutManager = GridLayoutManager(this, 6)
        cacheList.addItemDecoration(ItemDecorationBuilder.builder()
                .setIncludeEdge(false)
                .setVerticalSpacing(DpUtils.dp(5f))
                .setHorizontalSpacing(DpUtils.dp(5f))
                .build())
        val vdata = videoData
        // With no plays, or an empty list, no adapter is set and the grid stays empty, but the
        // buttons below are still wired.
        if (vdata != null && vdata.plays != null && vdata.plays.size > 0) {
            halfCacheAdapter = HalfCacheAdapter(vdata.plays)
            cacheList.adapter = halfCacheAdapter

            halfCacheAdapter?.setOnItemClick { position, item ->
                val curdownload = DownloadManager.instance.findDownload((if(item.id == 0 ) item.videoId else item.id).toLong())
                if (curdownload != null && curdownload.status == DownloadManager.completeStatus) {
                    showMessage(getString(R.string.video_has_cached))
                } else {
                    // In select-all mode a tap only toggles the play's isCaching mark and
                    // refreshes the count. Otherwise the tap starts or cancels a download straight
                    // away, asking for confirmation first when Wi-Fi is not connected.
                    if (halfCacheAdapter!!.isAllSelected) {
                        videoData!!.plays[position].isCaching = if (videoData!!.plays[position].isCaching == 0) 1 else 0
                        halfCacheAdapter?.notifyDataSetChanged()
                        updateCacheButtonText()
                    } else {
                        if (NetworkUtils.isWifiConnected()) {
                            cacheItemAt(position)
                        } else {
                            showConfirmDialog(getString(R.string.wifi_cache_video),""){cacheItemAt(position)}
                        }
                    }
                }
            }
        }

        cacheBackImg.setImageResource(R.mipmap.back_arrow_black_30)
        closeBtn.setOnClickListener {
            animateViewThenRun(findViewById(R.id.cacheInfoLayout), 0f, DpUtils.screenWidth.toFloat(), 250) {
                cacheInfoLayout.visibility = View.GONE
            }
        }

        val resolutionPicker = ResolutionPicker(this)
        resolutionPicker.initView()
        // The chosen index only picks the label string shown in the resolution TextView.
        resolutionPicker.setOnResolutionSelected({ selectedIndex ->
            findViewById<TextView>(R.id.resolution).text = resolutionPicker.getResolutions()[selectedIndex]
        })
        findViewById<RelativeLayout>(R.id.ratio_select).setOnClickListener {
            resolutionPicker.show()
        }

        // Tag 0 means normal mode and 1 means select-all mode. It is set to an Int here before any
        // read parses it with toString().toInt().
        cacheAll.tag = 0
        cacheAll.setOnClickListener {
            val isSelectAll = cacheAll.tag.toString().toInt()
            // Entering select-all marks every play that has no download record and switches to the
            // orange colour scheme. Leaving clears those marks and restores the neutral colours
            // and the cached-count view.
            if (isSelectAll == 0) {
                halfCacheAdapter?.isAllSelected = true
                cacheAll.tag = 1
                //选中所有的
                setAllCaching(0)
                cacheAll.text = getString(R.string.cancel)
                cacheAll.textColor = resources.getColor(R.color.cFF6600)
                cacheInfoLay.setBackgroundColor(resources.getColor(R.color.cFF6600))
                diskCanUse.textColor = resources.getColor(R.color.cffffff)
                sureCache.textColor = resources.getColor(R.color.cffffff)
                cacheNum.visibility = View.GONE

            } else {
                halfCacheAdapter?.isAllSelected = false
                cacheAll.tag = 0
                //取消选中所有的
                setAllCaching(1)
                cacheAll.text = getString(R.string.select_all)
                cacheAll.textColor = resources.getColor(R.color.c444444)
                diskCanUse.textColor = resources.getColor(R.color.c888888)
                sureCache.textColor = resources.getColor(R.color.c444444)
                cacheInfoLay.setBackgroundColor(resources.getColor(R.color.cffffff))
                cacheNum.visibility = View.VISIBLE
            }
            updateCacheButtonText()
        }
        updateCacheButtonText()

        cacheNumLay.setOnClickListener {
            val isSelectAll = cacheAll.tag.toString().toInt()
            // In normal mode the bar opens CacheActivity. In select-all mode it queues every
            // marked play.
            if (isSelectAll == 0) {
                startActivity<CacheActivity>()
            } else {
                cacheSelectedItems()
            }
        }
    }

    /**
     * When clear is 1, isCaching is reset to 0 on plays without a download record. Any other value
     * sets it to 1 on them. Plays that already have a download keep their mark either way.
     */
    private fun setAllCaching(clear: Int) {
        if (clear == 1) {
            videoData!!.plays.forEachIndexed { index, play ->
                val curdownload = DownloadManager.instance.findDownload((if(play.id == 0)play.videoId else play.id).toLong())
                if (curdownload == null) {
                    if (play.isCaching == 1)
                        play.isCaching = 0
                }
            }
        } else {
            videoData!!.plays.forEachIndexed { index, play ->
                val curdownload = DownloadManager.instance.findDownload((if(play.id == 0 )play.videoId else play.id).toLong())
                if (curdownload == null) {
                    play.isCaching = 1
                }
            }
        }
        updateCacheButtonText()
        halfCacheAdapter?.notifyDataSetChanged()
    }

    private fun cacheItemAt(position: Int) {
        Observable.create<String> {
            // The mark is flipped first, and its new value decides the action: 1 adds a download
            // if none exists, 0 removes an existing one. This body runs on the single scheduler,
            // so quick taps take turns.
            videoData!!.plays[position].isCaching = if (videoData!!.plays[position].isCaching == 0) 1 else 0
            val curdownload = DownloadManager.instance.findDownload((if(videoData!!.plays[position].id == 0 )videoData!!.plays[position].videoId else videoData!!.plays[position].id).toLong())
            if (videoData!!.plays[position].isCaching == 1) {
                if (curdownload == null) {
                    // A type 1 video gets a one-based episode label from position + 1, so position
                    // 0 becomes episode 1. Any other type passes an empty label.
                    if (videoData!!.type == 1)
                        DownloadManager.instance.addDownload(videoData!!, videoData!!.plays[position], "第${position + 1}集")
                    else
                        DownloadManager.instance.addDownload(videoData!!, videoData!!.plays[position], "")
                }
            } else {
                if (curdownload != null) {
                    DownloadManager.instance.removeDownload(curdownload)
                }
            }

            it.onNext("ok")
        }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
            // After the add or remove finishes, the cached count and grid are refreshed and
            // "start_download" is posted on the bus.
            findViewById<TextView>(R.id.cacheNum).text = DownloadManager.instance.cachedCount().toString()
            halfCacheAdapter?.notifyDataSetChanged()
            RxBus.getInstance().post("start_download","startdown")
        }
    }

    /**
     * Adds a download for each marked play that has no record yet, using the same key and label
     * rules as cacheItemAt. Marks are left as they are afterwards.
     */
    private fun cacheSelectedItems() {
        Observable.create<String> {
            videoData!!.plays.forEachIndexed { index, play ->
                if (play.isCaching == 1) {
                    val curdownload = DownloadManager.instance.findDownload((if(play.id == 0 )play.videoId else play.id).toLong())
                    if(curdownload == null){
                        if (videoData!!.type == 1)
                            DownloadManager.instance.addDownload(videoData!!, play, "第${index + 1}集")
                        else
                            DownloadManager.instance.addDownload(videoData!!, play, "")
                    }
                }
            }
            it.onNext("ok")
        }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Once every add has run, the panel slides out to the right and is hidden.
                    animateViewThenRun(findViewById(R.id.cacheInfoLayout), 0f, DpUtils.screenWidth.toFloat(), 250) {
                        cacheInfoLayout.visibility = View.GONE
                    }
                    RxBus.getInstance().post("start_download","startdown")
                }
    }

    /**
     * In normal mode the button shows the cached label and DownloadManager's cached count. In
     * select-all mode it shows how many plays are marked, so 3 marked plays out of 10 gives a
     * count of 3 in the parentheses. That branch needs videoData to be set.
     */
    private fun updateCacheButtonText() {
        val isSelectAll = cacheAll.tag.toString().toInt()
        if (isSelectAll == 0) {
            sureCache.text = getString(R.string.cached)
            cacheNum.text = DownloadManager.instance.cachedCount().toString()
        } else {
            sureCache.text = "确定缓存(" + videoData!!.plays.filter { it.isCaching == 1 }.size + ")"
        }
    }

    // 显示等待
    fun showLoading() {
        showLoadingDialog()
    }

    // 隐藏等待
    fun hideLoading() {
        hideLoadingDialog()
    }

    private fun setupSelectAll() {
        // The flag lives in the listener's closure and changes only when this button is clicked.
        // Reloading the list does not reset it.
        var currentSelectAll = false
        select_all.setOnClickListener {
            if(currentSelectAll){
                downloadList.forEach {
                    it.selected = 0
                }
                select_all.text = getString(R.string.select_all)
            } else {
                downloadList.forEach {
                    it.selected = 1
                }
                select_all.text = getString(R.string.cancel_select_all)
            }
            currentSelectAll = !currentSelectAll
            // The delete button is rebuilt after the selection changes so that its count and
            // captured list match the new state.
            setupDeleteButton()
            cacheFinishAdapter!!.notifyDataSetChanged()
        }
    }

    private fun setupDeleteButton() {
        // The listener below captures this snapshot. It is rebuilt on every selection change and
        // list reload, so a click deletes the items selected at the last call. With nothing
        // selected the click does nothing.
        var selected = mutableListOf<VideoDownload>()
        var selectNum = 0
        downloadList.forEach {
            if(it.selected == 1){
                selectNum++
                selected.add(it)
            }
        }
        deleteBtn.text = String.format(getString(R.string.delete_num), selectNum)
        deleteBtn.setOnClickListener {
            if(selected.size > 0) {
                showConfirmDialog(getString(R.string.sure_delete),""){deleteDownloads(selected)}
            }
        }
    }

    /**
     * Translates the view along x from startX to endX over duration ms. onEnd is handed to the
     * builder as given, and the start callback does nothing.
     */
    private fun animateViewThenRun(view: View, startX: Float, endX: Float, duration: Long, onEnd: (() -> Unit)?) {
        ViewAnimatorBuilder.of(arrayOf(view)).translate(startX, endX)
                .duration(duration)
                .onStart(object : AnimationStartListener {
                    override fun onAnimationStart() {
                    }
                })
                .onEnd(onEnd)
                .start()
    }

    private fun deleteDownload(download: VideoDownload) {
        // The loading dialog is shown here and hidden only by the subscriber, which runs only when
        // the task emits.
        showLoading()
        Observable.create(SingleDeleteTask(download)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // After a delete, edit mode ends, the list is read again from the database, and the
            // other cache screens are told to refresh through RxBus.
            cacheFinishAdapter!!.isEditMode = false
            updateEditMode()
            loadDownloadList()
            RxBus.getInstance().post("event_refresh_cache_finish","090")
            RxBus.getInstance().post("event_refresh_cache","333")
            hideLoading()
        }
    }


    private fun deleteDownloads(list: List<VideoDownload>) {
        showLoading()
        // Mirrors deleteDownload, but runs one BatchDeleteTask for the whole list captured by
        // setupDeleteButton.
        Observable.create(BatchDeleteTask(list)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            cacheFinishAdapter!!.isEditMode = false
            updateEditMode()
            loadDownloadList()
            RxBus.getInstance().post("event_refresh_cache_finish","090")
            RxBus.getInstance().post("event_refresh_cache","333")
            hideLoading()
        }
    }

    /**
     * Wraps one download so that Observable.create can run its file deletion and row removal on
     * the io scheduler.
     */
    private class SingleDeleteTask : ObservableOnSubscribe<String> {
        var download: VideoDownload

        constructor(download: VideoDownload) {
            this.download = download
        }

        /**
         * The "ok" event is emitted only inside the onSuccess() callback, and only after the row is
         * deleted. If the delete throws, nothing is emitted, so the subscriber never runs and the
         * loading dialog stays up.
         */
        override fun subscribe(e: ObservableEmitter<String>) {
            // The downloader task is looked up by movidId, and the database row is touched only
            // after the downloader reports success.
            M3u8Downloader.getInstance().delete(download.movidId.toLong(), object : DeleteListener {
                override fun onStart() {
                    
                }

                override fun onSuccess() {
                    try {
                        DaoManager.getInstance().videoDownloadDao.delete(download)
                        LogUtils.log("deleteItem", "movie:" + download.name)
                        e.onNext("ok")
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }

                override fun onFail() {
                    
                }
            })
        }
    }

    /**
     * Deletes several downloads with a single downloader call and a single database transaction.
     */
    private class BatchDeleteTask : ObservableOnSubscribe<String> {
        var list: List<VideoDownload>

        constructor(list:List<VideoDownload>){
            this.list = list
        }

        override fun subscribe(e: ObservableEmitter<String>) {
            // Each download's movidId (its task id) is collected into one list so that a single call covers
            // every selected item.
            var ids = arrayListOf<Long>()
            list.forEach {
                ids.add(it.movidId.toLong())
            }

            M3u8Downloader.getInstance().delete(ids, object : DeleteListener {
                override fun onStart() {
                    
                }

                override fun onSuccess() {
                    // deleteInTx removes every row in one transaction, and only after the
                    // downloader reports success. If onFail fires, nothing is emitted and the
                    // subscriber never runs.
                    DaoManager.getInstance().videoDownloadDao.deleteInTx(list)
                    e.onNext("ok")
                }

                override fun onFail() {
                    
                }
            })

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The list is read again each time the screen returns to the foreground, for example after
        // coming back from CacheActivity. On first start this follows the load done in initData.
        loadDownloadList()
    }
}
