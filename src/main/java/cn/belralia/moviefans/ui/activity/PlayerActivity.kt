/*
 * Player screen. initData asks the presenter for the video whose id came in the intent. showVideo
 * titles the toolbar and plays the first episode's stream in the VideoView, and errors are shown
 * as toasts.
 */
package cn.belralia.moviefans.ui.activity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import cn.belralia.junecore.util.ToastUtil
import cn.belralia.moviefans.R
import cn.belralia.moviefans.app.BaseActivity
import cn.belralia.moviefans.model.entity.VideoData
import cn.belralia.moviefans.mvp.contract.PlayerContract
import cn.belralia.moviefans.mvp.model.VideoModel
import cn.belralia.moviefans.mvp.presenter.PlayerPresenter
import kotlinx.android.synthetic.main.activity_player.*

/**
 * 播放页: loads the video by its "id" extra and plays its first episode.
 */
class PlayerActivity : BaseActivity<PlayerPresenter>(), PlayerContract.View {

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_player

    override fun setupListeners() {
        // The plain VideoModel serves here; it is the same detail call the cache-finish screen
        // uses.
        setPresenter(PlayerPresenter(VideoModel(), this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBar(Color.WHITE, true)
        left_lay.visibility = View.VISIBLE
        left_lay.setOnClickListener { finish() }
        // A missing id extra becomes 0, which is still sent to the server as-is.
        presenter.loadVideo(intent.getIntExtra("id", 0))
    }

    override fun showVideo(video: VideoData) {
        toolbar_center_title.text = video.name
        // A video with no episodes keeps its title but plays nothing.
        val episode = video.plays.firstOrNull() ?: return
        // The url is parsed as given. VideoView starts playback once it has prepared the stream,
        // so calling start right after setVideoURI is allowed.
        videoView.setVideoURI(Uri.parse(episode.url))
        videoView.start()
    }

    override fun showMessage(message: String?) {
        ToastUtil.show(message)
    }
}
