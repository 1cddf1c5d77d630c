/*
 * View side of the web screen; WebPresenter adds no calls of its own to it.
 */
package cn.belralia.moviefans.mvp.contract

import android.content.Context

interface WebContract {
    interface View {
        fun showMessage(message: String)
        fun getContext(): Context
    }
}
