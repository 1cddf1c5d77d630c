/*
 * Shows a topic's detail and its follow state. Both loads share showDetail and both follow changes
 * share updateFollow, and each sends the error text, or an empty string, to showMessage.
 */
package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.model.entity.TopicDetailData
import cn.belralia.moviefans.mvp.contract.SpecialContract
import cn.belralia.moviefans.mvp.model.SpecialModel
import io.reactivex.Observable

class SpecialPresenter(model: SpecialModel, view: SpecialContract.View) :
        BasePresenter<SpecialModel, SpecialContract.View>(model, view) {

    /**
     * Without a token the detail is requested anonymously.
     */
    fun loadTopicDetail(id: Int) = showDetail(mModel.loadTopicDetail(id, null))

    fun loadTopicDetail(id: Int, token: String) = showDetail(mModel.loadTopicDetail(id, token))

    /** 关注: the follow state becomes 1 once the server has it. */
    fun follow(type: Int, ids: String, token: String) = updateFollow(mModel.follow(type, ids, token), 1)

    fun unfollow(type: Int, ids: String, token: String) = updateFollow(mModel.unfollow(type, ids, token), 0)

    private fun showDetail(detail: Observable<TopicDetailData>) =
            request(detail, { mView?.showTopicDetail(it) }, { mView?.showMessage(it.message ?: "") })

    /**
     * The view gets the fixed state only after the server accepts: 1 from follow, 0 from unfollow.
     * On failure the state shown stays as it was.
     */
    private fun updateFollow(follow: Observable<String>, state: Int) =
            request(follow, { mView?.updateFollowState(state) }, { mView?.showMessage(it.message ?: "") })
}
