// Stand-in for html-textview's HtmlTextView (org.sufficientlysecure:html-textview, not served here):
// renders an HTML string and reports taps on its <a> links to an OnClickATagListener.
package org.sufficientlysecure.htmltextview

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

open class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var onClickATagListener: OnClickATagListener? = null

    fun setOnClickATagListener(listener: OnClickATagListener?) {
        onClickATagListener = listener
    }

    fun setHtml(html: String) {
        val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        // Each link span reports its tap first; an unhandled tap opens the href as URLSpan does.
        for (span in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            val flags = spanned.getSpanFlags(span)
            val linkText = spanned.subSequence(start, end).toString()
            spanned.removeSpan(span)
            spanned.setSpan(object : URLSpan(span.url) {
                override fun onClick(widget: View) {
                    if (onClickATagListener?.onClick(widget, linkText, url) != true) {
                        super.onClick(widget)
                    }
                }
            }, start, end, flags)
        }
        text = spanned
        movementMethod = LinkMovementMethod.getInstance()
    }
}
