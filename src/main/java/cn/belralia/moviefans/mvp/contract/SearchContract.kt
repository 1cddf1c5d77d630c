/*
 * showHistory gets the locally stored words, newest first. showWords gets the hot words,
 * showResults the first page of results, and showError any failure.
 */
package cn.belralia.moviefans.mvp.contract

import cn.belralia.moviefans.model.entity.HotSearch
import cn.belralia.moviefans.model.entity.SearchResult

interface SearchContract {
    interface View {
        fun showWords(words: List<HotSearch>)
        fun showHistory(words: List<String>)
        fun showResults(results: List<SearchResult>)
        fun showError(error: String?)
    }
}
