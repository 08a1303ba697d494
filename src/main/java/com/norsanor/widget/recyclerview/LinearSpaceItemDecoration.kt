/*
 * Sets spacing for items in a RecyclerView that uses a LinearLayoutManager. Along the scroll axis,
 * the first item gets the leading margin, later items get itemMargin as the gap before them, and
 * the last item also gets the trailing margin. Across the axis, every item gets both side margins.
 * rightMargin defaults to leftMargin.
 */
package com.norsanor.widget.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Linear 类型列表的Item顶部空隙
 */
class LinearSpaceItemDecoration(
    private val itemMargin: Int = 0, private val topMargin: Int = 0,
    private val bottomMargin: Int = 0, private val leftMargin: Int = 0, private val rightMargin: Int = leftMargin
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Other layout managers throw ClassCastException here; GridLayoutManager passes because it
        // extends LinearLayoutManager.
        val manager = parent.layoutManager as LinearLayoutManager
        if (manager.orientation == RecyclerView.VERTICAL) {
            val adapter = parent.adapter
            // With no adapter, count falls back to 1, so max is 0 and position 0 counts as both
            // first and last.
            val count = adapter?.itemCount ?: 1
            val max = count - 1
            // Example with three items, topMargin 16, itemMargin 8 and bottomMargin 16: item 0
            // gets top 16, item 1 gets top 8, and item 2 gets top 8 and bottom 16.
            if (itemPosition == 0) {
                outRect.top = topMargin
            } else {
                outRect.top = itemMargin
            }
            // In a one-item list, position 0 matches both checks, so it gets the leading and the
            // trailing margin.
            if (itemPosition == max) {
                outRect.bottom = bottomMargin
            }
            outRect.left = leftMargin
            outRect.right = rightMargin
        } else {
            val adapter = parent.adapter
            val count = adapter?.itemCount ?: 1
            val max = count - 1
            if (itemPosition == 0) {
                outRect.left = leftMargin
            } else {
                outRect.left = itemMargin
            }
            if (itemPosition == max) {
                outRect.right = rightMargin
            }
            outRect.top = topMargin
            outRect.bottom = bottomMargin
        }
    }
}
