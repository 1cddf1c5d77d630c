/*
 * RecommendPresenter calls onDataCleared and showAds only for page 1, then showTopics. A failure
 * gives a toast and an empty topic list.
 */
package cn.belralia.moviefans.mvp.contract

import android.content.Context
import cn.belralia.moviefans.model.entity.Ad
import cn.belralia.moviefans.model.entity.Topic

interface RecommendContract {
    interface View {
        fun onDataCleared()
        fun showTopics(topics: List<Topic>)
        fun showAds(adList: MutableList<Ad>)
        fun showToast(message: String?)
        fun getHostContext(): Context
    }
}
