/*
 * Numbers episodes from 1 in a grid. A cell is orange with white text when the episode is marked
 * for caching or already has a download row, and grey with dark text otherwise. A click hands the
 * current position and the episode to the listener. Marking the episode and refreshing the cell
 * are left to that listener.
 */
package cn.belralia.moviefans.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.belralia.moviefans.R
import cn.belralia.moviefans.model.entity.Episode
import cn.belralia.moviefans.util.DownloadManager

/**
 * 缓存更多: the episode grid; an episode marked for caching (isCaching 1) or already queued shows in
 * the theme's orange.
 */
class HalfCacheAdapter(private val plays: List<Episode>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isAllSelected = false
    private var onItemClick: ((Int, Episode) -> Unit)? = null

    fun setOnItemClick(listener: (Int, Episode) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_episode, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val play = plays[position]
        val cell = holder.itemView as TextView
        // Uses the same key rule as DownloadManager.addDownload: an episode id of 0 falls back to
        // videoId, so id 0 with videoId 57 looks up row 57.
        val marked = play.isCaching == 1 ||
                DownloadManager.instance.findDownload((if (play.id == 0) play.videoId else play.id).toLong()) != null
        // Labels come from positions, not from episode data: position 0 shows "1".
        cell.text = (position + 1).toString()
        cell.setBackgroundColor(cell.resources.getColor(if (marked) R.color.cFF6600 else R.color.ceeeeee))
        cell.setTextColor(cell.resources.getColor(if (marked) R.color.cffffff else R.color.c444444))
        cell.setOnClickListener { onItemClick?.invoke(holder.adapterPosition, play) }
    }

    override fun getItemCount(): Int = plays.size
}
