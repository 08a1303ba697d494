package com.miroza.constant

import com.tools.preference.PreferenceUtils

object CommConstant {
    /**
     * The default is true until setShowUserAppTips(false) saves it under the same global key.
     */
    fun isShowUserAppTips() = PreferenceUtils.getGlobal("show_user_app_tips", true)

    fun setShowUserAppTips(show: Boolean) {
        PreferenceUtils.saveGlobal("show_user_app_tips", show)
    }
}
