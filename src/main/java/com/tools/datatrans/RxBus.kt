/*
 * Provides a process-wide event bus in which posted objects are wrapped with a tag inside one
 * shared PublishProcessor. Each subscriber sees only the events whose tag matches and whose object
 * is an instance of the requested class, and posts without a tag use a fixed default tag.
 */
package com.tools.datatrans

import android.text.TextUtils

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class RxBus {

    companion object {

        private val DEFAULT_TAG = "__DEFAULT_TAG"
        private val bus = PublishProcessor.create<Event>()


        fun post(evt: Any) {
            post(DEFAULT_TAG, evt)
        }

        fun post(tag: String, evt: Any) {
            try {
                bus.onNext(Event(tag, evt))
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }

        fun <T> toObservable(eventType: Class<T>) = toObservable(DEFAULT_TAG, eventType)

        fun <T> toObservable(tag: String, eventType: Class<T>): Flowable<T> {
            // For example, toObservable(String::class.java) receives post("hi") but not post("t",
            // "hi") or post(5).
            return bus.filter { TextUtils.equals(tag, it.tag) }
                    .map { it.obj }
                    .flatMap { t -> Flowable.just(t).ofType(eventType) }

        }

        private class Event(var tag: String, var obj: Any)
    }

}
