package cn.belralia.moviefans.ui.activity

import android.graphics.Color
import android.os.Bundle
import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.junecore.util.DpUtils
import cn.belralia.moviefans.R
import cn.belralia.moviefans.app.AppMessageReceiver
import cn.belralia.moviefans.app.BaseActivity
import cn.belralia.moviefans.ui.fragment.HomeFragment

/**
 * 启动页: hosts the home screen, and opens the link a push notification handed over in the background.
 */
class MainActivity : BaseActivity<BasePresenter<*, *>>() {

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_main

    override fun setupListeners() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBar(Color.TRANSPARENT, false)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, HomeFragment()).commit()
        }
        val url = intent.getBundleExtra("launchBundle")?.getString("url") ?: return
        intent.removeExtra("launchBundle")
        AppMessageReceiver().openLink(this, url)
    }

    /**
     * Height of the home toolbar including the status bar above it.
     */
    fun getToolbarHeight(): Int = statusBarHeight + DpUtils.dp2px(44f)
}
