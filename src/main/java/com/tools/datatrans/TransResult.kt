/*
 * Carries one activity result under its transaction id; a result with neither Intent data nor an
 * any payload counts as empty.
 */
package com.tools.datatrans

import android.content.Intent

data class TransResult(val transId: String, val data: Intent? = null, val any: Any? = null) {
    fun hasValue(): Boolean {
        return data != null || any != null
    }
}
