package com.tools.extension

import android.graphics.Outline
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewOutlineProvider

private const val THROTTLE_TIME = 1000L

/**
 * Clicks within 1000 ms of the last handled click on the same view are dropped.
 */
fun View.setOnThrottledClickListener(action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= THROTTLE_TIME) {
            lastClickTime = now
            action(it)
        }
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Clips the view to rounded corners (radius in px); top/bottom round only those two corners.
 */
fun View.roundCorner(radius: Int) {
    clipCorner(radius, 0, 0)
}

fun View.roundTopCorner(radius: Int) {
    clipCorner(radius, 0, radius)
}

fun View.roundBottomCorner(radius: Int) {
    clipCorner(radius, -radius, 0)
}

private fun View.clipCorner(radius: Int, top: Int, bottom: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, top, view.width, view.height + bottom, radius.toFloat())
        }
    }
    clipToOutline = true
}

/**
 * Lets the parent pass touches around the view (10dp each side) to it.
 */
fun View.expandClickArea() {
    val parentView = parent as? View ?: return
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        val extra = 10.dp
        rect.inset(-extra, -extra)
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}
