/*
 * Drives the search screen: history comes straight from the local database, while hot words and
 * results come from the server.
 */
package cn.belralia.moviefans.mvp.presenter

import cn.belralia.junecore.mvp.BasePresenter
import cn.belralia.moviefans.mvp.contract.SearchContract
import cn.belralia.moviefans.mvp.model.SearchModel

class SearchPresenter(model: SearchModel, view: SearchContract.View) : BasePresenter<SearchModel, SearchContract.View>(model, view) {
    fun loadWords() {
        // History shows at once, before the hot-word request returns.
        mView?.showHistory(mModel.history())
        request(mModel.loadWords(), { mView?.showWords(it) }, { mView?.showError(it.message) })
    }

    /**
     * Keeps the word in the history and searches it; an empty word searches nothing.
     */
    fun search(word: String) {
        if (word.isEmpty()) return
        mModel.saveWord(word)
        // History reloads after saving, so a new word appears before the results arrive. Only page
        // 1 is requested.
        mView?.showHistory(mModel.history())
        request(mModel.search(word, 1), { mView?.showResults(it) }, { mView?.showError(it.message) })
    }
}
