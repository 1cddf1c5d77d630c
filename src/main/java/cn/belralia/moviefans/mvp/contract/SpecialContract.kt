package cn.belralia.moviefans.mvp.contract

import android.content.Context
import cn.belralia.moviefans.model.entity.TopicDetailData

interface SpecialContract {
    interface View2 {
        fun showTopicDetail(detailData: TopicDetailData)
        fun updateFollowState(i: Int)
        fun showMessage(message: String)
        fun getContext(): Context
    }
}
