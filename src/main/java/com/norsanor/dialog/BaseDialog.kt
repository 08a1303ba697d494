/*
 * Dialog base using a bottom-sheet style theme by default; onCreate hands the window and the
 * overridable windowHeight to DialogUtils before super.onCreate, and enables cancel on outside
 * touch.
 */
package com.norsanor.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.norsanor.R

/**
 * 基础弹框
 */
open class BaseDialog(
    context: Context,
    theme: Int = R.style.DialogStyle_bottom_sheet
) : AppCompatDialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        //初始化window
        DialogUtils.setDialogWindow(window!!, windowHeight)
        setCanceledOnTouchOutside(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * 获取弹框高度
     *
     * @return window height
     */
    open val windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT
}
