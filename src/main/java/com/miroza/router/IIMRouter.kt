package com.miroza.router

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IIMRouter : IProvider {
    /**
     * chatType may be null, and conversationList's title defaults to null.
     */
    fun conversation(context: Context, targetId: String, chatType: Int?)

    fun conversationList(context: Context, title:String? = null)
}
