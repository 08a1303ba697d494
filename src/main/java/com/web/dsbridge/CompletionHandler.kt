package com.web.dsbridge

/**
 * Answer of an asynchronous bridge method `(Object, CompletionHandler)`: the value reaches the
 * callback the page passed with its call.
 */
interface CompletionHandler<T> {
    fun complete(retValue: T)

    fun complete()
}
