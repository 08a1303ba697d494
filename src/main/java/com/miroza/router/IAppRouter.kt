/*
 * ARouter service contract for checking for, verifying and launching the main screen, with
 * optional callbacks.
 */
package com.miroza.router

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IAppRouter : IProvider {
    fun hasMain(): Boolean
    fun checkMain(block: (() -> Unit)? = null):Boolean
    fun launchMain(context:Context, block: (() -> Unit)? = null)
}
