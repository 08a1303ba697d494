/*
 * Turns any upstream throwable into an ApiException through ExceptionEngine and re-emits it as a
 * Flowable error.
 */
package com.lorrevan

import io.reactivex.Flowable
import io.reactivex.functions.Function

class HttpResponseFunc<T:Any> : Function<Throwable, Flowable<T>>{
    @Throws(Exception::class)
    override fun apply(t: Throwable): Flowable<T> {
        return Flowable.error(ExceptionEngine.handleException(t))
    }
}
