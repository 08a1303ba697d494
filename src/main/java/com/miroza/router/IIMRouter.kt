package com.miroza.router

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IIMRouter : IProvider {
    /**
     * chatTye may be null, and conversationList's title defaults to null.
     */
    fun conversation(context: Context, targetId: String, chatTye: Int?)

    fun conversationList(context: Context, title:String? = null)
}
