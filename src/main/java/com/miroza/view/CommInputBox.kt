/*
 * Input box whose send step submits the trimmed text for moderation, and only after a successful
 * response hands it to the listener and clears the field.
 */
package com.miroza.view

import android.content.Context
import android.util.AttributeSet
import com.miroza.errholder.CommSubscriber
import com.norsanor.widget.input.InputBoxView
import com.rxjava.rxlife.lifeOnMain
import com.service.risk.RiskService
import com.service.risk.model.ContentModel

class CommInputBox  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : InputBoxView(context, attrs) {

    override fun sendText() {
        val message = et_message.text.toString().trim()
        // Whitespace-only input sends no request.
        if (message.isNotEmpty()) {
            val request = ContentModel(message)
            RiskService.rxModeration(request).lifeOnMain(this).subscribe(CommSubscriber {
                inputBoxListener?.sendText(message)
                // Clears whatever is typed by then, not only the sent text.
                et_message.setText("")
            })
        }
    }
}
