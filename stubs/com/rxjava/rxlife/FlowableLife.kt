// Stand-in for RxLife's FlowableLife (com.rxjava.rxlife, not served): a Flowable whose subscription ends with
// its scope (see RxLife.kt). After the scope ends the subscriber gets no further signal.
package com.rxjava.rxlife

import io.reactivex.Flowable
import io.reactivex.FlowableSubscriber
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subscribers.DisposableSubscriber
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class FlowableLife<T> internal constructor(private val upstream: Flowable<T>, private val scope: LifeScope) {

    fun subscribe(onNext: Consumer<in T>): Disposable =
        subscribe(onNext, Consumer { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) })

    fun subscribe(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable {
        val subscriber = object : DisposableSubscriber<T>() {
            override fun onNext(t: T) = onNext.accept(t)
            override fun onError(t: Throwable) = onError.accept(t)
            override fun onComplete() {}
        }
        subscribe(subscriber)
        return subscriber
    }

    fun subscribe(subscriber: Subscriber<in T>) {
        val life = LifeSubscriber(subscriber)
        life.unbind = scope(life)
        upstream.subscribe(life)
    }

    private class LifeSubscriber<T>(private val downstream: Subscriber<in T>) :
        FlowableSubscriber<T>, Subscription, Disposable {
        @Volatile private var disposed = false
        @Volatile private var upstream: Subscription? = null
        var unbind: () -> Unit = {}

        override fun onSubscribe(s: Subscription) {
            upstream = s
            if (disposed) s.cancel() else downstream.onSubscribe(this)
        }

        override fun onNext(t: T) {
            if (!disposed) downstream.onNext(t)
        }

        override fun onError(t: Throwable) {
            if (disposed) return
            unbind()
            downstream.onError(t)
        }

        override fun onComplete() {
            if (disposed) return
            unbind()
            downstream.onComplete()
        }

        override fun request(n: Long) {
            upstream?.request(n)
        }

        override fun cancel() = dispose()

        override fun dispose() {
            if (disposed) return
            disposed = true
            upstream?.cancel()
            unbind()
        }

        override fun isDisposed() = disposed
    }
}
