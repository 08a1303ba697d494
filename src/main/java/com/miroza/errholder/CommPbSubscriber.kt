/*
 * Adds a loading dialog to CommSubscriber. onStart shows it through LoadingUtil, and both
 * onComplete and onError hide it after the parent handling runs, so an error message is raised
 * before the dialog goes away.
 */
package com.miroza.errholder

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.norsanor.dialog.LoadingUtil

import kotlin.Unit

open class CommPbSubscriber<T>(next: ((data: T) -> Unit)? = null) : CommSubscriber<T>(next) {
    override fun onStart() {
        super.onStart()

        showLoading()
    }

    open fun showLoading() {
        val top = ActivityUtils.getTopActivity()

        // Showing the dialog needs a fragment transaction, so nothing is shown when the top
        // activity is missing or is not a FragmentActivity. hideLoading is still called later in
        // that case.
        if (top != null && top is FragmentActivity) {
            val fragmentTransaction = top.supportFragmentManager.beginTransaction()
            LoadingUtil.showDialog(fragmentTransaction)
        }
    }

    open fun hideLoading() {
        LoadingUtil.cancelDialog()
    }

    /**
     * onCompleted 或者 onError 最后hide
     */
    override fun onComplete() {
        super.onComplete()
        hideLoading()
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        hideLoading()
    }
}
