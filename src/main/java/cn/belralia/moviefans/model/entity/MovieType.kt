/*
 * Serializable list row reporting its type value as the multi-item type; companion constants give
 * the three row kinds.
 */
package cn.belralia.moviefans.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class MovieType (
        val type: Int
) : MultiItemEntity , Serializable {

    companion object {
        const val FILTER = 0
        const val MOVIE_LIST  = 1
        const val MOVIE_LOAD = 2
    }

    /**
     * 1. 分类
     * 2. 影片列表
     * 3. loading提示条
     */
    override fun getItemType(): Int{
        return type
    }

    /**
     * Body properties like this are excluded from data-class equals and copy.
     */
    var filterlist : List<TypeCate>? = null

    var movielist : List<MovieEntity>? = null

    /**
     * 标记,是否还有更多状态
     */
    var moreFlag : Int =0
}
