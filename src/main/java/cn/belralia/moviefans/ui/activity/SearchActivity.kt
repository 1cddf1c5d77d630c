/*
 * Shows tappable hot words and search history, then swaps them for a list of found movies once the
 * presenter answers. A tapped word and the search button both go through search, which writes the
 * word into the edit box before asking the presenter, so the box shows what was searched. The
 * presenter answers through showWords, showHistory, showResults or showError. Results are copied
 * into the one list the MovieAdapter was built on, so the adapter only needs a refresh.
 */
package cn.belralia.moviefans.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.belralia.junecore.util.ToastUtil
import cn.belralia.moviefans.R
import cn.belralia.moviefans.app.BaseActivity
import cn.belralia.moviefans.model.entity.HotSearch
import cn.belralia.moviefans.model.entity.MovieEntity
import cn.belralia.moviefans.model.entity.SearchResult
import cn.belralia.moviefans.mvp.contract.SearchContract
import cn.belralia.moviefans.mvp.model.SearchModel
import cn.belralia.moviefans.mvp.presenter.SearchPresenter
import cn.belralia.moviefans.ui.adapter.MovieAdapter
import kotlinx.android.synthetic.main.activity_search.*

/**
 * 搜索: hot words and the search history, then the movies found by keyword.
 */
class SearchActivity : BaseActivity<SearchPresenter>(), SearchContract.View {
    // Shared with the adapter set in initData. It is cleared and refilled, never replaced, so the
    // adapter keeps seeing the same list.
    private val results: MutableList<MovieEntity> = ArrayList()

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_search

    override fun setupListeners() {
        // initData uses this presenter to load words, so it must be set before initData runs.
        setPresenter(SearchPresenter(SearchModel(), this))
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusBar(Color.WHITE, true)
        resultList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        resultList.adapter = MovieAdapter(results)
        // The typed text is trimmed, so "  abc " searches for "abc". An empty box still sends an
        // empty word.
        searchBtn.setOnClickListener { search(searchEdit.text.toString().trim()) }
        cancelBtn.setOnClickListener { finish() }
        presenter.loadWords()
    }

    private fun search(word: String) {
        // Writing the word back keeps the box in step when the search came from a tapped hot or
        // history word.
        searchEdit.setText(word)
        presenter.search(word)
    }

    override fun showWords(words: List<HotSearch>) = fillWords(hotWords, words.map { it.text })

    override fun showHistory(words: List<String>) = fillWords(historyWords, words)

    // Removes the old views first, so repeated loads never stack duplicate words. Each inflated
    // word view searches for its own word when tapped.
    private fun fillWords(layout: LinearLayout, words: List<String>) {
        layout.removeAllViews()
        for (word in words) {
            val view = layoutInflater.inflate(R.layout.item_word, layout, false) as TextView
            view.text = word
            view.setOnClickListener { search(word) }
            layout.addView(view)
        }
    }

    override fun showResults(results: List<SearchResult>) {
        this.results.clear()
        // Each SearchResult becomes a MovieEntity built from its id, name, img and info, and is
        // appended to the cleared list.
        results.mapTo(this.results) { MovieEntity(it.id, it.name, it.img, it.info) }
        resultList.adapter!!.notifyDataSetChanged()
        // The words panel is hidden whenever results arrive, so an empty result leaves an empty
        // list in its place.
        wordsLay.visibility = View.GONE
        resultList.visibility = View.VISIBLE
    }

    override fun showError(error: String?) {
        ToastUtil.show(error)
    }
}
