package com.lorrevan.errholder

import io.reactivex.subscribers.DisposableSubscriber

/**
 * Hands items to next; errors are only logged, nothing is shown.
 */
class EmptySubscriber<T>(private val next: ((T) -> Unit)? = null) : DisposableSubscriber<T>() {
    override fun onNext(t: T) {
        next?.invoke(t)
    }

    override fun onError(t: Throwable) {
        t.printStackTrace()
    }

    override fun onComplete() {
    }
}
