/*
 * Shows a two-button confirmation dialog whose message is rendered as HTML. Views are inflated and
 * bound at construction, so the chaining setters can change texts before show(), while onCreate,
 * run on the first show, wires the clicks and sets the message. Each button dismisses the dialog
 * and then runs its optional callback.
 */
package com.norsanor.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.norsanor.R
import org.sufficientlysecure.htmltextview.HtmlTextView

open class CommConfirmDialog(
    context: Context,
    var msg: String,
    var button1: (() -> Unit)? = null,
    var button2: (() -> Unit)? = null
) :
    AppCompatDialog(context, R.style.dialog_shadow_style) {
    protected var rootView: View? = null
    protected var top_container: ViewGroup? = null
    lateinit var btn_button1: TextView

    lateinit var tv_button2: TextView
    lateinit var tv_title: TextView
    lateinit var tv_msg: HtmlTextView

    /**
     * Views are bound here rather than in onCreate, so setButtonText and setTitle can be chained
     * before show(). onCreate only runs on the first show.
     */
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.comm_dailog_confirm, null)
        top_container = rootView?.findViewById(R.id.top_container)
        btn_button1 = rootView!!.findViewById(R.id.btn_button1)
        tv_button2 = rootView!!.findViewById(R.id.tv_button2)
        tv_title = rootView!!.findViewById(R.id.tv_title)
        tv_msg = rootView!!.findViewById(R.id.tv_msg)

        setContentView(rootView!!)
    }

    /**
     * Unlike MoreConfirmDialog, nothing here resets the title, so a setTitle call made before
     * show() is kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // dismiss() comes before the callback, so the dialog is already dismissed even if the
        // callback throws.
        btn_button1.setOnClickListener {
            dismiss()
            button1?.invoke()
        }
        tv_button2.setOnClickListener {
            dismiss()
            button2?.invoke()
        }

        // An empty msg leaves whatever text the layout gives tv_msg.
        if (msg.length > 0) {
            tv_msg.setHtml(msg)
        }
    }

    fun setButtonText(button1Text: String, button2Text: String): CommConfirmDialog {
        btn_button1.setText(button1Text)
        tv_button2.setText(button2Text)
        return this
    }

    /**
     * Sets the text of the layout's tv_title view, not the window title, and returns this for
     * chaining, like setButtonText.
     */
    fun setTitle(title: String): CommConfirmDialog {
        tv_title.setText(title)
        return this
    }

    fun getHtmlTextView(): HtmlTextView {
        return tv_msg
    }
}
