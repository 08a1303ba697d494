/*
 * Passes each item to the optional next callback and hands every error to the holder from
 * getErrHolder, which subclasses may override. Completion does nothing. Because next is a var, the
 * callback can be swapped after construction.
 */
package com.miroza.errholder

import com.lorrevan.errholder.BaseErrHolder

import io.reactivex.subscribers.DisposableSubscriber

import kotlin.Unit

open class CommSubscriber<T>(next: ((data: T) -> Unit)? = null) : DisposableSubscriber<T>() {
    /**
     * 处理数据
     */
    var next:  ((data: T) -> Unit)? = next

    override fun onNext(t: T) {
        next?.invoke(t)
    }

    override fun onError(t: Throwable) {
        getErrHolder(t).showErrMsg()
    }

    override fun onComplete() {
    }

    open fun getErrHolder(e: Throwable): BaseErrHolder {
        return CommErrHolder(e)
    }
}
