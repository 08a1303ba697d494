// Stand-in for html-textview's OnClickATagListener (org.sufficientlysecure:html-textview, not served here).
package org.sufficientlysecure.htmltextview

import android.view.View

interface OnClickATagListener {
    /** Called for a tapped <a> link; return true when handled, false to open href the default way. */
    fun onClick(widget: View?, spannedText: String?, href: String?): Boolean
}
