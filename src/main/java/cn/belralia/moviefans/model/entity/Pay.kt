/*
 * Serializable record of a play duration, price, discount price and a flag saying whether playback
 * is allowed.
 */
package cn.belralia.moviefans.model.entity

import java.io.Serializable

data class Pay(

    val duration: Int,
    val price: Int,
    //是否可以播放
    val can_play: Boolean,
    val discount_price: Int

) : Serializable {
}
