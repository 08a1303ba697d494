/*
 * Lets a BaseResponse whose isSucceed() is true pass unchanged. A failed one becomes a Flowable
 * error with an ApiException built from its errcode and errmsg.
 */
package com.lorrevan

import com.lorrevan.exception.ApiException
import io.reactivex.Flowable
import io.reactivex.functions.Function

class ResponseErrorFunc<T> : Function<BaseResponse<T>, Flowable<BaseResponse<T>>> {
    @Throws(Exception::class)
    override fun apply(t: BaseResponse<T>): Flowable<BaseResponse<T>> {
        return if (t.isSucceed()) {
            Flowable.just(t)
        } else {
            Flowable.error(
                ApiException(
                    t.errcode,
                    t.errmsg
                )
            )
        }
    }
}
