/*
 * Keeps at most one ProgressLoadingDialog in a shared field. Showing a new one first cancels the
 * old one, and message updates go to whichever dialog is current.
 */
package com.norsanor.dialog

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils

object LoadingUtil {

    private var loadingDialog: ProgressLoadingDialog? = null

    fun cancelDialog() {
        loadingDialog?.let {
            loadingDialog?.cancelLoadDialog()
            loadingDialog = null
        }
    }

    fun showLoading() {
        // Nothing is shown when there is no top activity or when it is not a FragmentActivity.
        ActivityUtils.getTopActivity()?.let {
            if (it is FragmentActivity) {
                val fragmentTransaction: FragmentTransaction =
                    it.supportFragmentManager.beginTransaction()
                showDialog(fragmentTransaction)
            }
        }
    }


    fun showDialog(
        fragmentTransaction: FragmentTransaction,
        cancelable: Boolean = true,
        message: String? = null
    ) {
        // Every step runs on the UI thread. commitAllowingStateLoss lets the add go through even
        // after the activity has saved its state.
        ThreadUtils.runOnUiThread {
            cancelDialog()
            loadingDialog = ProgressLoadingDialog(cancelable, message)
            fragmentTransaction.add(loadingDialog!!, "LOADING")
            fragmentTransaction.commitAllowingStateLoss()
        }

    }

    fun setTextMessage(msg: String) {
        loadingDialog?.setTextMessage(msg)
    }
}
