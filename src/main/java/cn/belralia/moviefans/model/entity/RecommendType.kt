/*
 * Recommendation list item: getItemType returns the constructor type, so a multi-type adapter can
 * choose the row view; the type is meant to be ADS or FEED_LIST, but nothing checks this.
 */
package cn.belralia.moviefans.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * 推荐类型 包括广告，专题
 */
data class RecommendType(val type:Int):MultiItemEntity,Serializable{
    companion object{
        const val ADS = 0
        const val FEED_LIST = 1
    }
    override fun getItemType(): Int {
        return type
    }

    /**
     * adList and topics are declared in the body, so equals, hashCode, copy and toString ignore
     * them; both start empty.
     */
    var adList:List<Ad> = ArrayList()
    var topics:List<Topic> = ArrayList()
}
