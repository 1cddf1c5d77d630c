/*
 * Builds the recommend feed on BaseQuickAdapter: an ads row holding a horizontal, page-snapping
 * list, followed by topic rows each bound from the first topic it holds. clearData trims back to
 * the leading rows and empties them, and addTopics appends one row per topic, so a refresh is a
 * clear followed by adds. Rows with nothing to show are hidden and given zero height rather than
 * removed, so the leading rows keep their positions.
 */
package cn.belralia.moviefans.ui.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.belralia.moviefans.R
import cn.belralia.moviefans.model.entity.Ad
import cn.belralia.moviefans.model.entity.RecommendType
import cn.belralia.moviefans.model.entity.Topic
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 推荐: the ads header (type 0), then topic rows (type 1), each showing the topics it holds.
 */
class RecommendAdapter(data: MutableList<RecommendType>) : BaseQuickAdapter<RecommendType>(data) {

    /** Keeps the two header rows and drops their content and every topic row. */
    fun clearData() {
        // Removes from the end until two rows remain. With two rows or fewer, nothing is removed.
        while (mData.size > 2) mData.removeAt(mData.size - 1)
        // New empty lists are assigned rather than clearing the old ones, so an AdAdapter still
        // holding an old list is unchanged. The rows then rebind as empty on the refresh below.
        mData.forEach { it.adList = ArrayList(); it.topics = ArrayList() }
        notifyDataSetChanged()
    }

    fun addTopics(topics: List<Topic>) {
        // Records the old size so only the new range is announced, e.g. 2 rows plus 3 topics
        // inserts positions 2 to 4.
        val start = mData.size
        // Each topic gets its own FEED_LIST row holding a one-element list, which convert reads
        // through firstOrNull.
        topics.forEach { mData.add(RecommendType(RecommendType.FEED_LIST).apply { this.topics = listOf(it) }) }
        notifyItemRangeInserted(start, topics.size)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == RecommendType.ADS) {
            // The root of the ads layout must be a RecyclerView, or this cast throws.
            val view = inflater.inflate(R.layout.item_recommend_ads, parent, false) as RecyclerView
            view.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            // Attached once, when the holder is created, so swipes stop on one ad at a time.
            PagerSnapHelper().attachToRecyclerView(view)
            return object : RecyclerView.ViewHolder(view) {}
        }
        return object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_recommend_topic, parent, false)) {}
    }

    override fun convert(holder: RecyclerView.ViewHolder, item: RecommendType, position: Int) {
        if (item.itemType == RecommendType.ADS) {
            (holder.itemView as RecyclerView).adapter = AdAdapter(item.adList)
            // The ads row gets the fixed demen166dp height when it has ads, and zero height when
            // it has none.
            show(holder.itemView, item.adList.isNotEmpty(), holder.itemView.resources.getDimensionPixelSize(R.dimen.demen166dp))
            return
        }
        val topic = item.topics.firstOrNull()
        // Topic rows wrap their content. A row whose topics list is empty is hidden.
        show(holder.itemView, topic != null, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (topic == null) return
        holder.itemView.findViewById<TextView>(R.id.title).text = topic.title
        holder.itemView.findViewById<TextView>(R.id.info).text = topic.info
        Glide.with(holder.itemView.context).load(topic.img).into(holder.itemView.findViewById(R.id.cover))
    }

    /** An empty header row takes no room. */
    private fun show(view: View, visible: Boolean, height: Int) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
        // Writes into the view's existing layoutParams, which the view has because it was inflated
        // against its parent.
        view.layoutParams.height = if (visible) height else 0
    }

    private class AdAdapter(private val ads: List<Ad>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.title).text = ads[position].title
            Glide.with(holder.itemView.context).load(ads[position].img).into(holder.itemView.findViewById<ImageView>(R.id.cover))
        }

        override fun getItemCount(): Int = ads.size
    }
}
