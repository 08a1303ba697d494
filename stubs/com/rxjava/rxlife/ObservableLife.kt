// Stand-in for RxLife's ObservableLife (com.rxjava.rxlife, not served): an Observable whose subscription ends
// with its scope (see RxLife.kt). After the scope ends the observer gets no further signal.
package com.rxjava.rxlife

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins

class ObservableLife<T> internal constructor(private val upstream: Observable<T>, private val scope: LifeScope) {

    fun subscribe(onNext: Consumer<in T>): Disposable =
        subscribe(onNext, Consumer { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) })

    fun subscribe(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable {
        val observer = object : DisposableObserver<T>() {
            override fun onNext(t: T & Any) = onNext.accept(t)
            override fun onError(e: Throwable) = onError.accept(e)
            override fun onComplete() {}
        }
        subscribe(observer)
        return observer
    }

    fun subscribe(observer: Observer<in T>) {
        val life = LifeObserver(observer)
        life.unbind = scope(life)
        upstream.subscribe(life)
    }

    private class LifeObserver<T>(private val downstream: Observer<in T>) : Observer<T>, Disposable {
        @Volatile private var disposed = false
        @Volatile private var upstream: Disposable? = null
        var unbind: () -> Unit = {}

        override fun onSubscribe(d: Disposable) {
            upstream = d
            if (disposed) d.dispose() else downstream.onSubscribe(this)
        }

        override fun onNext(t: T & Any) {
            if (!disposed) downstream.onNext(t)
        }

        override fun onError(e: Throwable) {
            if (disposed) return
            unbind()
            downstream.onError(e)
        }

        override fun onComplete() {
            if (disposed) return
            unbind()
            downstream.onComplete()
        }

        override fun dispose() {
            if (disposed) return
            disposed = true
            upstream?.dispose()
            unbind()
        }

        override fun isDisposed() = disposed
    }
}
