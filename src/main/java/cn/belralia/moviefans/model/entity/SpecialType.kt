/*
 * Tags a themed list entry as cover or movie list for a multi-item adapter, with payloads set
 * after construction.
 */
package cn.belralia.moviefans.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * 专题类型
 */
data class SpecialType(
        val type: Int
) : MultiItemEntity, Serializable {
    /**
     * Returns type unchanged, so COVER or MOVIE_LIST selects the view type.
     */
    override fun getItemType(): Int {
        return type
    }

    companion object {
        const val COVER = 0
        const val MOVIE_LIST = 1
    }

    /**
     * Body properties are left out of the generated equals and hashCode.
     */
    var detailData: CoverDetail? = null
    var movielist: List<VideoDTO>? = null
}
