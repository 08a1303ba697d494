package com.tools.rxjava

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

/**
 * For retryWhen: retries up to maxRetries times, delayMillis apart; then fails with
 * RetryTimeOutException carrying the last error's message.
 */
open class FRetryWithDelay(private val maxRetries: Int, private val delayMillis: Int) :
    Function<Flowable<out Throwable>, Publisher<*>> {
    private var retryCount = 0

    override fun apply(attempts: Flowable<out Throwable>): Publisher<*> {
        return attempts.flatMap { throwable ->
            if (++retryCount <= maxRetries) {
                Flowable.timer(delayMillis.toLong(), TimeUnit.MILLISECONDS)
            } else {
                Flowable.error<Any>(RetryTimeOutException(throwable))
            }
        }
    }
}
