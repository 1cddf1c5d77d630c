/*
 * Binds a special-topic page: a cover row with title, info, summary, image and follow button, then
 * rows that each inflate their own movie views into a LinearLayout. The row kind is chosen by
 * itemType. The follow button only reports the click; the request and any change to isFollow are
 * left to the listener, followed by a rebind.
 */
package cn.belralia.moviefans.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.belralia.moviefans.R
import cn.belralia.moviefans.model.entity.SpecialType
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 专题: the cover header with the follow button (type 0), then the topic's movies (type 1).
 */
class SpecialAdapter(data: MutableList<SpecialType>) : BaseQuickAdapter<SpecialType>(data) {
    private var onFollowClick: (() -> Unit)? = null

    fun setOnFollowClick(listener: () -> Unit) {
        onFollowClick = listener
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than COVER gets the movies layout.
        val layout = if (viewType == SpecialType.COVER) R.layout.item_special_cover else R.layout.item_special_movies
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun convert(holder: RecyclerView.ViewHolder, item: SpecialType, position: Int) {
        val view = holder.itemView
        if (item.itemType == SpecialType.COVER) {
            // A cover row without detailData keeps the layout's inflated content.
            val detail = item.detailData ?: return
            view.findViewById<TextView>(R.id.title).text = detail.title
            view.findViewById<TextView>(R.id.info).text = detail.info
            view.findViewById<TextView>(R.id.summary).text = detail.summary
            Glide.with(view.context).load(detail.img).into(view.findViewById<ImageView>(R.id.cover))
            val follow = view.findViewById<TextView>(R.id.followBtn)
            // isFollow 0 shows the follow text. Any other value shows the followed text.
            follow.setText(if (detail.isFollow == 0) R.string.follow else R.string.followed)
            follow.setOnClickListener { onFollowClick?.invoke() }
            return
        }
        // The root of the movies layout must be a LinearLayout, or this cast throws.
        val list = view as LinearLayout
        // Removing the old children first stops a recycled row from keeping the movies of its
        // previous item.
        list.removeAllViews()
        // A null movielist leaves the row empty.
        for (movie in item.movielist ?: emptyList()) {
            val row = LayoutInflater.from(view.context).inflate(R.layout.item_movie, list, false)
            row.findViewById<TextView>(R.id.name).text = movie.name
            row.findViewById<TextView>(R.id.info).text = movie.info
            Glide.with(view.context).load(movie.img).into(row.findViewById<ImageView>(R.id.cover))
            list.addView(row)
        }
    }
}
