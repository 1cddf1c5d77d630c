package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.mvp.contract.PlayerContract
import cn.belralia.moviefans.mvp.model.VideoModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PlayerPresenter(model: VideoModel, view: PlayerContract.View) : BasePresenter<VideoModel, PlayerContract.View>(model, view) {
    fun loadVideo(id: Int) {
        addDisposable(mModel.loadVideo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView?.showVideo(it) }, { mView?.showMessage(it.message) }))
    }
}
