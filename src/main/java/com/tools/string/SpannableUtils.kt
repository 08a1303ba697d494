/*
 * Joins segments into one SpannableStringBuilder, writing each segment's offsets back into it and
 * giving clickable segments a click callback and a text color.
 */
package com.tools.string

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

object SpannableUtils {

    fun styleBuilder(infos: ArrayList<SpanClickInfo>, listener: (info: SpanClickInfo) -> Unit): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        var start = 0
        infos.forEach { info ->
            info.start = start
            // Offsets are cumulative and end is exclusive: "ab" then "cde" get [0,2) and [2,5).
            start += info.content.length
            info.end = start
            ssb.append(info.content)
            if (info.clicked) {
                val clickSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The callback receives the same info object, with its offsets already
                        // set.
                        listener.invoke(info)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Clickable text is drawn without underline, and its color comes from the
                        // separate ForegroundColorSpan.
                        ds.isUnderlineText = false
                    }
                }
                ssb.setSpan(clickSpan, info.start, info.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val colorSpan = ForegroundColorSpan(info.color)
                ssb.setSpan(colorSpan, info.start, info.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return ssb
    }

}
