/*
 * Marks one section of a multi-type list, where getItemType returns the constructor type, and
 * carries mutable history, cache and like lists for it.
 */
package cn.belralia.moviefans.model.entity

import cn.belralia.moviefans.db.MovieDownload
import cn.belralia.moviefans.db.MovieHistory
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class MineFeedType(val type: Int) : MultiItemEntity, Serializable {
    companion object {
        const val HISTORY = 0
        const val LIKE = 1
        const val CACHE = 2
    }

    /**
     * These lists are not constructor properties, so equals, hashCode and copy ignore them.
     */
    var historyList: MutableList<MovieHistory> = ArrayList()
    var cacheList: MutableList<MovieDownload> = ArrayList()
    var likeList: MutableList<LikeData> = ArrayList()

    override fun getItemType(): Int = type
}
