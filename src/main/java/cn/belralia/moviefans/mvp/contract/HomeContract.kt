/*
 * HomePresenter calls hideLoading on both outcomes, and showError only on failure.
 */
package cn.belralia.moviefans.mvp.contract

import android.content.Context

interface HomeContract {
    interface View {
        fun showError(error: String?)
        fun hideLoading()
        fun getViewContext(): Context
    }
}
