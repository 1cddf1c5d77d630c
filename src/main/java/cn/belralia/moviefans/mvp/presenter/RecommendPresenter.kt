package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.mvp.contract.RecommendContract
import cn.belralia.moviefans.mvp.model.RecommendModel

class RecommendPresenter(model: RecommendModel, view: RecommendContract.View) :
        BasePresenter<RecommendModel, RecommendContract.View>(model, view) {
    /**
     * Page 1 also brings the banner's ads; a failed load ends loading, until a pull to refresh.
     */
    fun loadData(page: Int, size: Int) {
        request(mModel.loadHome(page, size), {
            if (page == 1) {
                mView?.onDataCleared()
                mView?.showAds(it.banner.adList.toMutableList())
            }
            mView?.showTopics(it.topics)
        }, {
            // No topics came: the spinner or the load-more footer stops, and loading more ends.
            mView?.showToast(it.message)
            mView?.showTopics(ArrayList())
        })
    }
}
