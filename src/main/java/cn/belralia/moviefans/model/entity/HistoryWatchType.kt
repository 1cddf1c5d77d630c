/*
 * Tags one multi-item list row with a type, DATE or LIST, plus mutable group data.
 */
package cn.belralia.moviefans.model.entity

import cn.belralia.moviefans.db.MovieHistory
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 历史记录类型
 */
data class HistoryWatchType(val type: Int) : MultiItemEntity, Serializable {
    /**
     * Data-class equality and hashCode use only type; date and historyList are ignored.
     */
    override fun getItemType(): Int = type

    companion object {
        const val DATE = 0
        const val LIST = 1
    }

    // 一组日期
    var date: String = ""
    // 一组日期的历史记录列表
    var historyList: List<MovieHistory>? = null
}
