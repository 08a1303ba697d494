/*
 * Rewrites each outgoing request's headers before it goes on down the OkHttp chain. It first sets
 * the fixed pairs collected by Builder, then the pairs HeaderParamUtils returns at that moment.
 */
package com.lorrevan

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the builder's header params and, on every request, the common params of HeaderParamUtils
 * (X-Token re-read each time).
 */
class HttpCommonInterceptor() : Interceptor {
    private val headerParams: MutableMap<String, String> = LinkedHashMap()

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((key, value) in headerParams) {
            builder.header(key, value)
        }
        // header() replaces rather than appends, so a key in both maps ends up with the
        // HeaderParamUtils value because it is written second.
        for ((key, value) in HeaderParamUtils.getHeaderParamsMap()) {
            builder.header(key, value)
        }
        return chain.proceed(builder.build())
    }

    class Builder() {
        private val interceptor = HttpCommonInterceptor()

        fun addHeaderParams(key: String, value: String): Builder {
            interceptor.headerParams[key] = value
            return this
        }

        fun build(): HttpCommonInterceptor {
            return interceptor
        }
    }
}
