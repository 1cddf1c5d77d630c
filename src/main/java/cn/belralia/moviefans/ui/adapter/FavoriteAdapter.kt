/*
 * Binds liked videos into the like-row layout, with a check mark in edit mode and a delete button
 * otherwise. The edit flag lives here and is read on every bind, so the caller sets it and then
 * refreshes. Selection is kept in each LikeData's selected field, and the select listener fires
 * after each toggle. Delete hands only the video's id to the listener, leaving removal from the
 * list and the refresh to the caller.
 */
package cn.belralia.moviefans.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belralia.moviefans.R
import cn.belralia.moviefans.model.entity.LikeData
import com.bumptech.glide.Glide

/**
 * 我的喜欢: cover and name; in edit mode a tap marks the row, otherwise its delete button hands
 * the video's id to the delete listener.
 */
class FavoriteAdapter(private val likeList: List<LikeData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * setEditMode stores the flag without notifying, so callers must refresh the adapter
     * afterwards.
     */
    private var editMode = false
    private var onSelect: (() -> Unit)? = null
    private var onDelete: ((Int) -> Unit)? = null

    fun isEditMode(): Boolean = editMode

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    fun setOnSelectListener(listener: () -> Unit) {
        onSelect = listener
    }

    fun setOnDeleteListener(listener: (Int) -> Unit) {
        onDelete = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_like, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // likeList is only read here. Adding or removing entries, and notifying, is up to the
        // owner of the list.
        val data = likeList[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.name).text = data.name
        Glide.with(view.context).load(data.img).into(view.findViewById<ImageView>(R.id.cover))
        val check = view.findViewById<ImageView>(R.id.check)
        check.visibility = if (editMode) View.VISIBLE else View.GONE
        // Only selected == 1 counts as marked. Any other value shows the empty check.
        check.setImageResource(if (data.selected == 1) R.mipmap.check_on else R.mipmap.check_off)
        val delete = view.findViewById<TextView>(R.id.delete)
        delete.visibility = if (editMode) View.GONE else View.VISIBLE
        delete.setOnClickListener { onDelete?.invoke(data.id) }
        view.setOnClickListener {
            if (editMode) {
                // Turns 1 into 0 and any other value into 1, then rebinds this row at its current
                // adapterPosition so the check image updates.
                data.selected = if (data.selected == 1) 0 else 1
                notifyItemChanged(holder.adapterPosition)
                onSelect?.invoke()
            }
        }
    }

    override fun getItemCount(): Int = likeList.size
}
