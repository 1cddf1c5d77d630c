/*
 * These are the callbacks FavoritePresenter drives. showLikeList gets the loaded list, refreshData
 * follows a successful dislike, and showMessage gets failures.
 */
package cn.belralia.moviefans.mvp.contract

import android.content.Context
import cn.belralia.moviefans.model.entity.LikeData

interface FavoriteContract {
    interface FavoriteView {
        fun showMessage(message: String?)
        fun showLikeList(list: List<LikeData>)
        fun refreshData()
        fun getViewContext(): Context
    }
}
