package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.mvp.contract.SearchContract
import cn.belralia.moviefans.mvp.model.SearchModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchPresenter(model: SearchModel, view: SearchContract.View) : BasePresenter<SearchModel, SearchContract.View>(model, view) {
    fun loadWords() {
        mView?.showHistory(mModel.history())
        addDisposable(mModel.loadWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView?.showWords(it) }, { mView?.showError(it.message) }))
    }

    /**
     * Keeps the word in the history and searches it; an empty word searches nothing.
     */
    fun search(word: String) {
        if (word.isEmpty()) return
        mModel.saveWord(word)
        mView?.showHistory(mModel.history())
        addDisposable(mModel.search(word, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mView?.showResults(it) }, { mView?.showError(it.message) }))
    }
}
