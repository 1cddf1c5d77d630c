/*
 * Login screen. setupListeners creates the presenter, and the WeChat button starts
 * presenter.login. onLoggedIn closes the screen and showMessage toasts failures.
 */
package cn.belralia.moviefans.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import cn.belralia.junecore.util.ToastUtil
import cn.belralia.moviefans.R
import cn.belralia.moviefans.app.BaseActivity
import cn.belralia.moviefans.mvp.contract.LoginContract
import cn.belralia.moviefans.mvp.model.LoginModel
import cn.belralia.moviefans.mvp.presenter.LoginPresenter
import kotlinx.android.synthetic.main.activity_login.*

/**
 * 登录: WeChat authorization; the page closes once the user is stored.
 */
class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View {

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_login

    override fun setupListeners() {
        // This activity is passed as the presenter's view, so the presenter's results land in
        // onLoggedIn and showMessage below.
        setPresenter(LoginPresenter(LoginModel(), this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBar(Color.WHITE, true)
        left_lay.visibility = View.VISIBLE
        left_lay.setOnClickListener { finish() }
        toolbar_center_title.text = getString(R.string.login)
        // Each tap starts a fresh authorization through the presenter.
        wxLogin.setOnClickListener { presenter.login() }
    }

    override fun onLoggedIn() {
        finish()
    }

    override fun showMessage(message: String?) {
        ToastUtil.show(message)
    }
}
