/*
 * Lists finished episode downloads with name, formatted size and cover, and switches between a
 * delete mode and a selection mode through isEditMode. Selection is stored on each VideoDownload's
 * selected field (1 marked, anything else unmarked), so the caller reads the choices from the data
 * itself. onSelectionChanged tells the caller after each toggle, for example so it can recount.
 */
package cn.belralia.moviefans.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belralia.junecore.util.StorageUtils
import cn.belralia.moviefans.R
import cn.belralia.moviefans.db.VideoDownload
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 已缓存的剧集: in edit mode a tap marks the row (selected 1), otherwise its delete button reports it.
 */
class CacheFinishAdapter(data: MutableList<VideoDownload>) : BaseQuickAdapter<VideoDownload>(data) {
    /**
     * Read on every bind and every tap. A change shows on visible rows only after the caller
     * refreshes the adapter.
     */
    var isEditMode = false
    private var onDeleteClick: ((VideoDownload) -> Unit)? = null
    private var onSelectionChanged: (() -> Unit)? = null

    fun setOnDeleteClick(listener: (VideoDownload) -> Unit) {
        onDeleteClick = listener
    }

    fun setOnSelectionChanged(listener: () -> Unit) {
        onSelectionChanged = listener
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_like, parent, false)) {}

    override fun convert(holder: RecyclerView.ViewHolder, item: VideoDownload, position: Int) {
        val view = holder.itemView
        // The name and the byte size formatted by StorageUtils are separated by two spaces.
        view.findViewById<TextView>(R.id.name).text = "${item.name}  ${StorageUtils.formatSize(item.size)}"
        Glide.with(view.context).load(item.cover).into(view.findViewById<ImageView>(R.id.cover))
        val check = view.findViewById<ImageView>(R.id.check)
        check.visibility = if (isEditMode) View.VISIBLE else View.GONE
        check.setImageResource(if (item.selected == 1) R.mipmap.check_on else R.mipmap.check_off)
        val delete = view.findViewById<TextView>(R.id.delete)
        // The check mark and the delete button never show together: edit mode shows only the
        // check, normal mode only delete.
        delete.visibility = if (isEditMode) View.GONE else View.VISIBLE
        delete.setOnClickListener { onDeleteClick?.invoke(item) }
        view.setOnClickListener {
            if (isEditMode) {
                // Turns 1 into 0 and any other value into 1, then rebinds just this row so its
                // check image follows. adapterPosition is used because the bound position can be
                // stale after inserts or removals.
                item.selected = if (item.selected == 1) 0 else 1
                notifyItemChanged(holder.adapterPosition)
                onSelectionChanged?.invoke()
            }
        }
    }
}
