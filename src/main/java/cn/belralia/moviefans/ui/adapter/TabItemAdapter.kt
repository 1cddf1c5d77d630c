/*
 * Draws the home tab strip, making the selected tab bold and picking text colours from textStyle
 * and tabMode. The setters only store values, so callers must refresh the adapter for changes to
 * show. A tap reports the tab's current position to the listener, which decides whether to move
 * the selection.
 */
package cn.belralia.moviefans.ui.adapter

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.belralia.moviefans.R

/**
 * 首页的标签: textStyle 0 draws white text over the ads, 1 dark text on the white bar; tabMode 0
 * marks the selected tab in white, 1 in the theme colour.
 */
class TabItemAdapter(private val tabs: MutableList<String>) : RecyclerView.Adapter<TabItemAdapter.TabHolder>() {
    private var selectedPosition = 0
    private var textStyle = 0
    private var tabMode = 0
    private var onTabClick: ((Int) -> Unit)? = null

    /**
     * Does not notify, so the old and new selected rows keep their look until they are rebound.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setOnTabClickListener(listener: (Int) -> Unit) {
        onTabClick = listener
    }

    fun setTextStyle(style: Int) {
        textStyle = style
    }

    fun setTabMode(mode: Int) {
        tabMode = mode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder =
            TabHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tab, parent, false))

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val res = holder.itemView.resources
        holder.name.text = tabs[position]
        val selected = position == selectedPosition
        holder.name.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // Case order matters. Selected with tabMode 1 gives cf9d80d. Otherwise a selected tab, or
        // any tab with textStyle 0, gives white. Only unselected tabs with another textStyle get
        // c444444.
        holder.name.setTextColor(res.getColor(when {
            selected && tabMode == 1 -> R.color.cf9d80d
            selected || textStyle == 0 -> R.color.cffffff
            else -> R.color.c444444
        }))
        holder.itemView.setOnClickListener { onTabClick?.invoke(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = tabs.size

    class TabHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tabName)
    }
}
