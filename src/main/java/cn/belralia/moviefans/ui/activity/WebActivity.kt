/*
 * Opens a web page in an AgentWeb view that fills webViewLay. It takes the URL from the intent's
 * "url" extra and, if present, a toolbar title from "title". It then passes the activity's pause,
 * resume and destroy events on to AgentWeb's web lifecycle. Presenter messages appear as toasts.
 */
package cn.belralia.moviefans.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import cn.belralia.junecore.util.ToastUtil
import cn.belralia.moviefans.R
import cn.belralia.moviefans.app.BaseActivity
import cn.belralia.moviefans.mvp.contract.WebContract
import cn.belralia.moviefans.mvp.model.WebModel
import cn.belralia.moviefans.mvp.presenter.WebPresenter
import com.just.library.AgentWeb
import kotlinx.android.synthetic.main.activity_web.*

/**
 * 浏览器页面
 */
class WebActivity : BaseActivity<WebPresenter>(), WebContract.View {

    // Created in initData. The lifecycle overrides dereference it with !!, so they assume initData
    // has already run.
    private var agentWeb: AgentWeb? = null

    override fun setupListeners() {
        setPresenter(WebPresenter(WebModel(), this))

    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_web

    override fun initData(savedInstanceState: Bundle?) {
        left_lay.visibility = View.VISIBLE
        left_lay.setOnClickListener { finish() }

        if (intent.hasExtra("title"))
            // The title is set only when the extra exists, using the extra's string form.
            toolbar_center_title.text = intent.extras.get("title").toString()

        // The "url" extra is required, and its string form is what gets loaded.
        val url = intent.extras.get("url").toString()
        // The web view fills webViewLay.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webViewLay, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator().setIndicatorColor(resources.getColor(R.color.c00000000)).createAgentWeb().ready()
                .go(url)
        setStatusBar(Color.WHITE, true)
    }

    override fun showMessage(message: String) {
        ToastUtil.show(message)
    }

    fun closePage() {
        finish()
    }

    override fun getContext(): Context = this

    override fun onDestroy() {
        super.onDestroy()
        // The web view is torn down after the activity's own teardown.
        agentWeb!!.webLifeCycle.onDestroy()
    }

    override fun onResume() {
        // The web view resumes before super.onResume, and onPause below pauses it after
        // super.onPause.
        agentWeb!!.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        agentWeb!!.webLifeCycle.onPause()
    }


}
