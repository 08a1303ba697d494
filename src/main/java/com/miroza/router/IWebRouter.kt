package com.miroza.router

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IWebRouter : IProvider {

    /**
     * isSingleInstance defaults to false when callers pass only context and url.
     */
    fun showWebUrl(context: Context, url: String, isSingleInstance: Boolean = false)
}
