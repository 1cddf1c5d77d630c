/*
 * Binds two kinds of rows into the one movie-row layout: a progress row for downloads still
 * running, and one row per video whose finished episodes are grouped. The row kind comes from the
 * item's itemType. Only finished rows take clicks, and they hand the whole group to the listener
 * stored by setOnCachedClick.
 */
package cn.belralia.moviefans.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belralia.moviefans.R
import cn.belralia.moviefans.model.entity.CacheMovieType
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 我的缓存: a row for the downloads in progress, then a row per video with finished episodes.
 */
class CacheAdapter(data: MutableList<CacheMovieType>) : BaseQuickAdapter<CacheMovieType>(data) {
    /**
     * Set after construction. While it is null, taps on finished rows do nothing.
     */
    private var onCachedClick: ((CacheMovieType) -> Unit)? = null

    fun setOnCachedClick(listener: (CacheMovieType) -> Unit) {
        onCachedClick = listener
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_movie, parent, false)) {}

    override fun convert(holder: RecyclerView.ViewHolder, item: CacheMovieType, position: Int) {
        val view = holder.itemView
        val res = view.resources
        val cover = view.findViewById<ImageView>(R.id.cover)
        // The progress row clears the cover and the click listener, because a recycled view may
        // still hold them from a finished row.
        if (item.itemType == CacheMovieType.CACHEING) {
            view.findViewById<TextView>(R.id.name).text = res.getString(R.string.caching_count, item.count)
            view.findViewById<TextView>(R.id.info).text = "${item.cachingText}  ${item.cachPercent}%  ${item.cachingSpeed}"
            cover.setImageDrawable(null)
            view.setOnClickListener(null)
            return
        }
        // The first cached episode supplies the name and cover for the whole group, so finished
        // rows need a non-empty cacheList.
        val first = item.cacheList[0]
        view.findViewById<TextView>(R.id.name).text = first.name
        // The group size fills the cached_count string, e.g. a video with 3 finished episodes
        // passes 3.
        view.findViewById<TextView>(R.id.info).text = res.getString(R.string.cached_count, item.count)
        Glide.with(view.context).load(first.cover).into(cover)
        view.setOnClickListener { onCachedClick?.invoke(item) }
    }
}
