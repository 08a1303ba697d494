/*
 * Maps any throwable from a request to an ApiException carrying an ERROR category and a localized
 * message from ResUtil. The order of the checks decides the result. An HttpException becomes
 * HTTP_ERROR and keeps its status. JSON and parse failures become PARSE_ERROR, and unknown host or
 * refused connection becomes NETWORK_ERROR. An ApiException passes through unchanged, and anything
 * else, including null, becomes NETWORK_ERROR with the unknown-error text.
 */
package com.lorrevan

import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.lorrevan.exception.ApiException
import com.tools.ui.ResUtil
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

object ExceptionEngine {

    fun handleException(e: Throwable?): ApiException {
        e?.printStackTrace()
        val ex: ApiException
        return if (e is HttpException) {
            ex = ApiException(e, ERROR.HTTP_ERROR, e.code())
            ex.message = when (ex.code) {
                // The listed statuses give the same network-error text as the gateway group below.
                // Any other value of ex.code, such as 429, falls to request_failed.
                UNAUTHORIZED, REQUEST_TIMEOUT, INTERNAL_SERVER_ERROR, FORBIDDEN, NOT_FOUND -> ResUtil.getString(
                    R.string.common_network_error
                )
                BAD_GATEWAY, SERVICE_UNAVAILABLE, GATEWAY_TIMEOUT -> ResUtil.getString(
                    R.string.common_network_error
                )
                else -> ResUtil.getString(R.string.request_failed)
            }
            ex
        } else if (e is JSONException
            || e is ParseException
            || e is JsonIOException
            || e is JsonParseException || e is MalformedJsonException
        ) {
            ex = ApiException(e, ERROR.PARSE_ERROR)
            ex.message = ResUtil.getString(R.string.json_parse_failed)
            ex
        } else if (e is UnknownHostException) {
            ex = ApiException(e, ERROR.NETWORK_ERROR)
            ex.message = ResUtil.getString(R.string.network_host_unknown)
            ex
        } else if (e is ConnectException) {
            ex = ApiException(e, ERROR.NETWORK_ERROR)
            ex.message = ResUtil.getString(R.string.request_failed)
            ex
        }
        else if (e is ApiException) {
            // The exception is returned as is, so the code and message set by its creator, such as
            // ResponseErrorFunc, survive.
            e
        } else {
            ex = ApiException(e, ERROR.NETWORK_ERROR)
            ex.message = ResUtil.getString(R.string.unknown_error)
            ex
        }
    }

    /**
     * These are the HTTP status codes the when above compares ex.code against.
     */
    private const val UNAUTHORIZED = 401
    private const val FORBIDDEN = 403
    private const val NOT_FOUND = 404
    private const val REQUEST_TIMEOUT = 408
    private const val INTERNAL_SERVER_ERROR = 500
    private const val BAD_GATEWAY = 502
    private const val SERVICE_UNAVAILABLE = 503
    private const val GATEWAY_TIMEOUT = 504

}
