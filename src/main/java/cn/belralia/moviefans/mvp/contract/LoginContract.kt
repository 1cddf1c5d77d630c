/*
 * LoginPresenter calls onLoggedIn when its login callback succeeds, and showMessage with the
 * failure text.
 */
package cn.belralia.moviefans.mvp.contract

interface LoginContract {
    interface View {
        fun onLoggedIn()
        fun showMessage(message: String?)
    }
}
