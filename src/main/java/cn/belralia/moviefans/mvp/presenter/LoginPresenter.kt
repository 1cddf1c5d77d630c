/*
 * Links the WeChat login library to the movie server. The library hands over an authorization
 * code, the server's answer is stored as the user, and the handler's callback then gets the user's
 * token or the error text.
 */
package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.mvp.contract.LoginContract
import cn.belralia.moviefans.mvp.model.LoginModel
import cn.belralia.shareloginlib.LoginManager

class LoginPresenter(model: LoginModel, view: LoginContract.View) : BasePresenter<LoginModel, LoginContract.View>(model, view) {
    /**
     * Starts WeChat's authorization; its code goes to the movie server, whose user is stored.
     */
    fun login() {
        // In the CodeHandler below, saveUser runs in doOnNext, before the token goes to
        // callback.onSuccess. So the user is already stored when success is reported.
        LoginManager.getInstance().login(object : LoginManager.LoginCallback {
            override fun onSuccess(accessToken: String?, unionId: String?, expiresIn: Long, json: String?) {
                mView?.onLoggedIn()
            }

            // A cancelled authorization leaves the screen open and shows no message.
            override fun onCancel() {}

            override fun onFailure(msg: String?) {
                mView?.showMessage(msg)
            }
        }, LoginManager.CodeHandler { code, callback ->
            request(mModel.loginWithWechat(code).doOnNext { mModel.saveUser(it) },
                    { callback.onSuccess(it.token, "", 0, "") }, { callback.onFailure(it.message) })
        })
    }
}
