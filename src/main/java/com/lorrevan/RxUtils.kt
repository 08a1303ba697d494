/*
 * Builds Flowable transformers for requests. io_main subscribes on the IO scheduler and delivers
 * on the main thread. io_main_checkerr adds error mapping, a business-failure check and an
 * optional data check.
 */
package com.lorrevan

import com.lorrevan.exception.EmptyDataException
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxUtils {
    fun <T> io_main(): FlowableTransformer<T, T> {
        return FlowableTransformer { upstream ->
            upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun <T:Any> io_main_checkerr(isCheckData: Boolean = false): FlowableTransformer<BaseResponse<T>, BaseResponse<T>> {
        // onErrorResumeNext maps transport errors first. The flatMap then fails responses with
        // isSucceed false, and those ApiExceptions skip ExceptionEngine.
        return FlowableTransformer { upstream ->
            upstream.compose(io_main())
                .onErrorResumeNext(HttpResponseFunc())
                .flatMap(ResponseErrorFunc())
                .let { flowable ->
                    if (isCheckData) {
                        flowable.map {
                            // When isCheckData is true, a successful response with null data fails
                            // here instead of reaching the subscriber.
                            if (it.data == null) {
                                throw EmptyDataException("数据为空")
                            }
                            it
                        }
                    } else flowable
                }
        }
    }
}
