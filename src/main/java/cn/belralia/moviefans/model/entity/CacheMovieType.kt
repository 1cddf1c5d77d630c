/*
 * Groups cached downloads into one list item whose view type is its type field, expected to be
 * CACHED or CACHEING.
 */
package cn.belralia.moviefans.model.entity

import cn.belralia.moviefans.db.MovieDownload

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class CacheMovieType(val type: Int) : MultiItemEntity, Serializable {

    override fun getItemType(): Int = type

    var cachPercent = 0
    var count = 0
    var selected = 0

    var cachingText = ""
    var cachingSpeed = ""

    var cacheList: MutableList<MovieDownload> = ArrayList()

    /**
     * Equality and hash use only type, so two groups with the same type compare equal whatever
     * their lists or counters hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is CacheMovieType) return false

        if (this.type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type
    }

    companion object {
        const val CACHED = 1
        const val CACHEING = 0
    }
}
