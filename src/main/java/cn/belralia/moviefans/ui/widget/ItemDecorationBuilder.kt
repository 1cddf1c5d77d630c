/*
 * Gives grid cells equal widths while spacing them evenly, optionally including the outer edges.
 * The builder collects the edge flag and the two spacings, and build captures them in a new
 * ItemDecoration. Each cell's offsets are taken from its column and its row, using the span count
 * of the grid.
 */
package cn.belralia.moviefans.ui.widget

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Spacing between the cells of a grid; with includeEdge the outer edges get it too.
 */
class ItemDecorationBuilder private constructor() {
    private var includeEdge = false
    private var verticalSpacing = 0
    private var horizontalSpacing = 0

    fun setIncludeEdge(includeEdge: Boolean) = apply { this.includeEdge = includeEdge }

    fun setVerticalSpacing(spacing: Int) = apply { verticalSpacing = spacing }

    fun setHorizontalSpacing(spacing: Int) = apply { horizontalSpacing = spacing }

    fun build(): RecyclerView.ItemDecoration {
        // Copies the settings into locals, so later setter calls on the builder do not change
        // decorations already built.
        val includeEdge = includeEdge
        val vertical = verticalSpacing
        val horizontal = horizontalSpacing
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
                // Any layout manager that is not a GridLayoutManager counts as a single column.
                val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                val position = parent.getChildAdapterPosition(view)
                val column = position % spanCount
                if (includeEdge) {
                    // With edges, spacing 30 over 3 columns gives left/right of 30/10, 20/20 and
                    // 10/30, so every edge and every gap between cells is 30.
                    outRect.left = horizontal - column * horizontal / spanCount
                    outRect.right = (column + 1) * horizontal / spanCount
                    // With edges, only the first row gets a top offset, and every row gets a
                    // bottom offset.
                    if (position < spanCount) outRect.top = vertical
                    outRect.bottom = vertical
                } else {
                    // Without edges, spacing 30 over 3 columns gives 0/20, 10/10 and 20/0, so the
                    // outer edges stay bare and each gap between cells is 30.
                    outRect.left = column * horizontal / spanCount
                    outRect.right = horizontal - (column + 1) * horizontal / spanCount
                    // Without edges, only rows after the first get a top gap, so nothing is added
                    // above the first row.
                    if (position >= spanCount) outRect.top = vertical
                }
            }
        }
    }

    companion object {
        fun builder() = ItemDecorationBuilder()
    }
}
