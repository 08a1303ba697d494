// Stand-in for RxLife (com.rxjava.rxlife, not served): ties an Rx stream to a LifecycleOwner or a View.
// The subscription is disposed when the owner reaches ON_DESTROY or the view is detached from its window;
// the lifeOnMain forms also deliver on the Android main thread. A null owner binds nothing.
@file:JvmName("RxLife")

package com.rxjava.rxlife

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

fun <T> Flowable<T>.life(owner: LifecycleOwner?): FlowableLife<T> = FlowableLife(this, ownerScope(owner))

fun <T> Flowable<T>.life(view: View): FlowableLife<T> = FlowableLife(this, viewScope(view))

fun <T> Flowable<T>.lifeOnMain(owner: LifecycleOwner?): FlowableLife<T> =
    observeOn(AndroidSchedulers.mainThread()).life(owner)

fun <T> Flowable<T>.lifeOnMain(view: View): FlowableLife<T> = observeOn(AndroidSchedulers.mainThread()).life(view)

fun <T> Observable<T>.life(owner: LifecycleOwner?): ObservableLife<T> = ObservableLife(this, ownerScope(owner))

fun <T> Observable<T>.life(view: View): ObservableLife<T> = ObservableLife(this, viewScope(view))

fun <T> Observable<T>.lifeOnMain(owner: LifecycleOwner?): ObservableLife<T> =
    observeOn(AndroidSchedulers.mainThread()).life(owner)

fun <T> Observable<T>.lifeOnMain(view: View): ObservableLife<T> = observeOn(AndroidSchedulers.mainThread()).life(view)

/** Watches the scope's end for one subscription: disposes [end] then; returns the call that stops watching. */
internal typealias LifeScope = (end: Disposable) -> () -> Unit

private fun ownerScope(owner: LifecycleOwner?): LifeScope = scope@{ end ->
    val lifecycle = owner?.lifecycle ?: return@scope {}
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        end.dispose()
        return@scope {}
    }
    val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) end.dispose() }
    lifecycle.addObserver(observer)
    return@scope { onMain { lifecycle.removeObserver(observer) } }
}

private fun viewScope(view: View): LifeScope = { end ->
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) = end.dispose()
    }
    view.addOnAttachStateChangeListener(listener)
    ({ view.removeOnAttachStateChangeListener(listener) })
}

private fun onMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}
