/*
 * Combines the server's hot words and keyword search with a local history table. saveWord and
 * history call the DAO directly on the calling thread, while the server calls return Observables.
 */
package cn.belralia.moviefans.mvp.model

import cn.belralia.moviefans.db.DaoManager
import cn.belralia.moviefans.db.SearchHisWord
import cn.belralia.moviefans.db.SearchHisWordDao
import cn.belralia.moviefans.model.api.ApiClient
import cn.belralia.moviefans.model.api.parseAnswer
import cn.belralia.moviefans.model.entity.HotSearch
import cn.belralia.moviefans.model.entity.HotSearchList
import cn.belralia.moviefans.model.entity.SearchResult
import cn.belralia.moviefans.model.entity.SearchResultEntity
import io.reactivex.Observable

class SearchModel {
    /** 热门搜索词 */
    fun loadWords(): Observable<List<HotSearch>> =
            ApiClient.movieApi().getSearchWords().map { parseAnswer<HotSearchList>(it).data }

    fun search(word: String, page: Int): Observable<List<SearchResult>> =
            ApiClient.movieApi().searchVideoByKeyword(word, page).map { parseAnswer<SearchResultEntity>(it).data }

    /** 搜索历史, newest first; a word is kept once. */
    fun saveWord(word: String) {
        val dao = DaoManager.getInstance().searchHisWordDao
        // Inserts only when no row holds this exact word. A repeated search therefore keeps the
        // word's old id and its old place in the id-descending history. For example, searching
        // "a", then "b", then "a" again lists "b" before "a".
        if (dao.queryBuilder().where(SearchHisWordDao.Properties.word.eq(word)).count() == 0L) {
            // A null id leaves the key for the DAO to assign.
            dao.insert(SearchHisWord(null, word))
        }
    }

    fun history(): List<String> = DaoManager.getInstance().searchHisWordDao.queryBuilder()
            .orderDesc(SearchHisWordDao.Properties.id).list().map { it.word }
}
