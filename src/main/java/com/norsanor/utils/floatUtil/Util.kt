package com.norsanor.utils.floatUtil

import android.content.Context
import android.os.Build
import android.provider.Settings

object Util {
    /** Whether the app may draw windows over other apps (always true below Android 6). */
    fun hasPermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }
}
