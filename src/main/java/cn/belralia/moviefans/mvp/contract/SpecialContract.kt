/*
 * SpecialPresenter passes 1 to updateFollowState after a follow succeeds and 0 after an unfollow
 * succeeds. Failures reach showMessage as non-null text.
 */
package cn.belralia.moviefans.mvp.contract

import android.content.Context
import cn.belralia.moviefans.model.entity.TopicDetailData

interface SpecialContract {
    interface View {
        fun showTopicDetail(detailData: TopicDetailData)
        fun updateFollowState(state: Int)
        fun showMessage(message: String)
        fun getContext(): Context
    }
}
