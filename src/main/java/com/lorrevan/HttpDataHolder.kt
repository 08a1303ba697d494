/*
 * Stores the request token and IM token in SPUtils and reads or writes them on every access. An
 * empty string means no token, and clear() resets both.
 */
package com.lorrevan

import com.blankj.utilcode.util.SPUtils

object HttpDataHolder {
    var rqToken: String
        get() = SPUtils.getInstance().getString("rq_token", "")
        set(str) {
            SPUtils.getInstance().put("rq_token", str)
        }

    var imToken: String
        get() = SPUtils.getInstance().getString("imToken", "")
        set(str) {
            SPUtils.getInstance().put("imToken", str)
        }

    fun clear() {
        rqToken = ""
        imToken = ""
    }
}
