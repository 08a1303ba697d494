/*
 * Sends real Retrofit calls through HttpManager's client and builder. A last interceptor records
 * the request and answers with a given code and body, so no network is used. Each call is composed
 * with RxUtils.io_main_checkerr, and the loop in call alternates short waits with main-looper
 * idles until the subscriber terminates. The remaining tests check how ExceptionEngine turns HTTP
 * codes, parse failures and network exceptions into ApiException codes and messages.
 */
package com.lorrevan

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonSyntaxException
import com.lorrevan.errholder.BaseErrHolder
import com.lorrevan.exception.ApiException
import com.lorrevan.exception.EmptyDataException
import io.reactivex.Flowable
import io.reactivex.subscribers.TestSubscriber
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.http.POST
import unnamed.HttpManager

/** Requests through HttpManager's client and Retrofit setup, answered by a fake last interceptor. */
@RunWith(RobolectricTestRunner::class)
class HttpLayerTest {
    interface Api {
        @POST("api/test")
        fun call(): Flowable<BaseResponse<String>>
    }

    private lateinit var app: Application
    /**
     * Set by the fake interceptor on every call, so it holds the last request the client built;
     * reading it before any call throws.
     */
    private lateinit var sent: Request

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Utils.init(app)
    }

    private fun api(code: Int, body: String): Api {
        // The fake interceptor is added after those of createClient(true), so the request it
        // records already has the common headers and the token.
        val client = HttpManager.createClient(true).newBuilder().addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(code).message("x")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        // base_url only resolves the relative path api/test; no response ever comes from it.
        return HttpManager.getRetrofitBuilder().client(client).baseUrl(HttpConstant.base_url).build()
            .create(Api::class.java)
    }

    /**
     * checkData is passed to io_main_checkerr. When true, an errcode 0 response without data fails
     * with EmptyDataException.
     */
    private fun call(code: Int, body: String, checkData: Boolean = false): TestSubscriber<BaseResponse<String>> {
        val ts = api(code, body).call().compose(RxUtils.io_main_checkerr(checkData)).test()
        // Polls in 10 ms steps and idles the main looper in between, since results are delivered
        // on the main thread and nothing else drives it in a test.
        while (!ts.awaitTerminalEvent(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        return ts
    }

    /**
     * single() fails unless exactly one error was emitted.
     */
    private fun error(ts: TestSubscriber<*>): ApiException = ts.errors().single() as ApiException

    @Test
    fun headersCarryCommonParamsAndCurrentToken() {
        // The token is read per request: changing rqToken between calls changes X-Token on the
        // next one.
        HttpDataHolder.rqToken = "token-1"
        call(200, """{"errcode":0,"data":"ok"}""").assertValue { it.data == "ok" }
        assertEquals("token-1", sent.header("X-Token"))
        assertEquals("android", sent.header("X-Platform"))
        assertEquals("android", sent.header("DeviceType"))
        HttpDataHolder.rqToken = "token-2"
        call(200, """{"errcode":0,"data":"ok"}""")
        assertEquals("token-2", sent.header("X-Token"))
    }

    @Test
    fun serverErrcodeAndEmptyDataBecomeErrors() {
        // A 200 response with a non-zero errcode fails with an ApiException carrying that errcode.
        // BaseErrHolder exposes the same code and the server's errmsg.
        val ts = call(200, """{"errcode":40001,"errmsg":"请先登录"}""")
        assertEquals(40001, error(ts).code)
        val holder = BaseErrHolder(ts.errors().single())
        assertEquals(40001, holder.errCode)
        assertEquals("请先登录", holder.errMsg)

        assertTrue(call(200, """{"errcode":0}""", checkData = true).errors().single() is EmptyDataException)
        // Without checkData the same body emits one value.
        call(200, """{"errcode":0}""").assertValueCount(1)
    }

    @Test
    fun httpAndParseFailuresAreMapped() {
        // HTTP status errors keep the status as their code. A 404 gets the network error text,
        // while a 400 gets the request-failed text.
        val notFound = error(call(404, "{}"))
        assertEquals(404, notFound.code)
        assertEquals(app.getString(R.string.common_network_error), notFound.message)
        assertEquals(app.getString(R.string.request_failed), error(call(400, "{}")).message)

        // Truncated JSON maps to PARSE_ERROR, and so does a JsonSyntaxException passed to
        // handleException directly.
        val bad = error(call(200, """{"errcode":"x"""))
        assertEquals(ERROR.PARSE_ERROR, bad.code)
        assertEquals(app.getString(R.string.json_parse_failed), bad.message)
        assertEquals(ERROR.PARSE_ERROR, ExceptionEngine.handleException(JsonSyntaxException("x")).code)
    }

    @Test
    fun networkFailuresAreMapped() {
        // UnknownHostException maps to NETWORK_ERROR with its own text, ConnectException to the
        // request-failed text and null to the unknown error text.
        val host = ExceptionEngine.handleException(UnknownHostException("h"))
        assertEquals(ERROR.NETWORK_ERROR, host.code)
        assertEquals(app.getString(R.string.network_host_unknown), host.message)
        assertEquals(app.getString(R.string.request_failed), ExceptionEngine.handleException(ConnectException()).message)
        assertEquals(app.getString(R.string.unknown_error), ExceptionEngine.handleException(null).message)
        val api = ApiException(43002, "已认证")
        // An ApiException comes back as the same object, not wrapped.
        assertEquals(api, ExceptionEngine.handleException(api))
    }
}
