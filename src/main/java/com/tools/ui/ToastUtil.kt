/*
 * Shows centered toasts through ToastUtils and turns string ids into text with ResUtil; every show
 * method ends in showToast, which drops blank messages and posts to the UI thread.
 */
package com.tools.ui

import android.text.SpannableString
import android.view.Gravity
import android.widget.Toast

import androidx.annotation.StringRes

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils

object ToastUtil {
private fun cancelToast() {
    ToastUtils.cancel()
}

fun shortToast(message: CharSequence) {
    showToast(message, Toast.LENGTH_SHORT)
}

fun shortToast(@StringRes messageId: Int) {
    showToast(ResUtil.getString(messageId), Toast.LENGTH_SHORT)
}

fun shortToast(message: SpannableString) {
    showToast(message, Toast.LENGTH_SHORT)
}

fun longToast(message: CharSequence) {
    showToast(message, Toast.LENGTH_LONG)
}

fun longToast(@StringRes messageId: Int) {
    showToast(ResUtil.getString(messageId), Toast.LENGTH_LONG)
}

fun longToast(message: SpannableString) {
    showToast(message, Toast.LENGTH_LONG)
}

fun showToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    // Empty or whitespace-only messages show nothing.
    if (message.isEmpty() || message.isBlank()) {
        return
    }
    // Posting to the UI thread lets callers on background threads show toasts.
    ThreadUtils.runOnUiThread {
        // Any duration other than LENGTH_LONG shows as short.
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setDurationIsLong(duration == Toast.LENGTH_LONG).show(message)
    }
}

/**
 * Cancels whatever toast ToastUtils is currently showing.
 */
fun dismissToast() {
    cancelToast()
}

fun testShowToast(message: CharSequence) {
}
}
