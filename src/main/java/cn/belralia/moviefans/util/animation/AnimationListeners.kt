/*
 * A one-method callback that ViewAnimatorBuilder calls when its animation starts.
 */
package cn.belralia.moviefans.util.animation

class AnimationListeners {
    interface AnimationStartListener {
        fun onAnimationStart()
    }
}
