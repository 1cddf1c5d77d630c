package cn.belralia.moviefans.util

object ColorUtils {
    /**
     * The colour with its alpha set to the given fraction (0 transparent, 1 opaque).
     */
    fun blend(alpha: Float, color: Int): Int =
            ((alpha.coerceIn(0f, 1f) * 255).toInt() shl 24) or (color and 0x00ffffff)
}
