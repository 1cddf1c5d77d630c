/*
 * Shows the names from the resolutions array as a list inside a dialog. initView must run before
 * show, since only initView fills the dialog. Picking a row marks it selected, closes the dialog,
 * then hands the position to the listener.
 */
package cn.belralia.moviefans.ui.widget

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import cn.belralia.moviefans.R
import cn.jzvd.custom.view.RatioAdapter

/**
 * 清晰度: a dialog listing the resolutions, the selected one highlighted.
 */
class ResolutionPicker(private val context: Context) {
    private val resolutions = context.resources.getStringArray(R.array.resolutions).toList()
    /**
     * Created once, with the constructor's context, and reused for every show.
     */
    private val dialog = Dialog(context)
    private var adapter: RatioAdapter? = null
    private var onSelected: ((Int) -> Unit)? = null

    fun initView() {
        val list = RecyclerView(context)
        list.setBackgroundColor(context.resources.getColor(R.color.c222222))
        list.layoutManager = LinearLayoutManager(context)
        // The list starts with position 0 selected.
        adapter = RatioAdapter(context, resolutions, 0)
        adapter!!.setListener { position ->
            adapter!!.setSelectedPosition(position)
            dialog.dismiss()
            // Runs after the dialog is dismissed. The position is an index into getResolutions.
            onSelected?.invoke(position)
        }
        list.adapter = adapter
        dialog.setContentView(list)
    }

    fun setOnResolutionSelected(listener: (Int) -> Unit) {
        onSelected = listener
    }

    fun getResolutions(): List<String> = resolutions

    fun show() = dialog.show()
}
