package com.miroza.constant

import com.tools.preference.PreferenceUtils

object CommConstant {
    /**
     * The default is true until setting it false saves that under the same global key.
     */
    var isShowUserAppTips: Boolean
        get() = PreferenceUtils.getGlobal("show_user_app_tips", true)
        set(show) {
            PreferenceUtils.saveGlobal("show_user_app_tips", show)
        }
}
