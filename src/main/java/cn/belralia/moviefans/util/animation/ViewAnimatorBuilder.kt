/*
 * Builds one translationX animation that moves a group of views together. The builder stores the
 * range, duration, start listener and end action, and start plays one ObjectAnimator per view
 * inside an AnimatorSet. The listener and the end action are attached to the set, so each runs
 * once for the whole group, not once per view.
 */
package cn.belralia.moviefans.util.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Moves views along x, then runs the end action.
 */
class ViewAnimatorBuilder private constructor(private val views: Array<View>) {
    private var fromX = 0f
    private var toX = 0f
    /**
     * Defaults to 300 ms.
     */
    private var duration = 300L
    private var startListener: AnimationListeners.AnimationStartListener? = null
    private var endAction: (() -> Unit)? = null

    fun translate(fromX: Float, toX: Float) = apply { this.fromX = fromX; this.toX = toX }

    fun duration(duration: Long) = apply { this.duration = duration }

    fun onStart(listener: AnimationListeners.AnimationStartListener) = apply { startListener = listener }

    fun onEnd(action: (() -> Unit)?) = apply { endAction = action }

    fun start() {
        val set = AnimatorSet()
        // All views share the same from and to values, so they move in step.
        set.playTogether(views.map { ObjectAnimator.ofFloat(it, View.TRANSLATION_X, fromX, toX) })
        set.duration = duration
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                startListener?.onAnimationStart()
            }

            override fun onAnimationEnd(animation: Animator) {
                // Android also calls this after a cancel, so the end action runs then too.
                endAction?.invoke()
            }
        })
        set.start()
    }

    companion object {
        fun of(views: Array<View>) = ViewAnimatorBuilder(views)
    }
}
