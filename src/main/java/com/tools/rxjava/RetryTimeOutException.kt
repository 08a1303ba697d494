/*
 * Exception that keeps only the message of the wrapped throwable, not the throwable as cause.
 */
package com.tools.rxjava

class RetryTimeOutException(throwable: Throwable) : Exception(throwable.message)
