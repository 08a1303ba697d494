/*
 * Builds and holds the app's shared OkHttp clients and Retrofit instances. init must run before
 * retrofit, fileRetrofit or createRetrofit are used: it sets client first, then builds retrofit on
 * top of it, then a separate file client. Every client starts from getDefaultBuilder, with its
 * timeouts and Chuck interceptor, and every Retrofit from getRetrofitBuilder, with Gson conversion
 * and RxJava2 call adapters. The clean client is built lazily, without the header and logging
 * interceptors.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.lorrevan.HttpCommonInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor
import com.tools.log.LogFactory
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object HttpManager {
    val JSON = "application/json; charset=utf-8"
    private const val TAG = "\uD83D\uDE80 OkHttp"
    private const val DEFAULT_TIME_OUT: Int = 5
    private const val DEFAULT_READ_TIME_OUT: Int = 10

    lateinit var retrofit: Retrofit
    lateinit var fileRetrofit: Retrofit
    private lateinit var client: OkHttpClient
    private var cleanClient: OkHttpClient? = null

    /**
     * 初始化
     */
    fun init(context: Context) {
        // Must come before createRetrofit, which reads the lateinit client; swapping the order
        // would throw UninitializedPropertyAccessException.
        client =
            createClient(true)
        retrofit =
            createRetrofit(com.lorrevan.HttpConstant.base_url)
        // The file client adds a plain HttpCommonInterceptor without the JSON headers and logs
        // headers only, so upload or download bodies are not written to the log.
        fileRetrofit =
            getRetrofitBuilder().client(getDefaultBuilder().addInterceptor(HttpCommonInterceptor()).addInterceptor(getFileloadHttpLoggingInterceptor()).build()).baseUrl(com.lorrevan.HttpConstant.base_url).build()
    }


    /**
     * Built on the first call with isAddHead false, so it has only the default timeouts and Chuck
     * interceptor.
     */
    fun getCleanClient(): OkHttpClient? {
        if (cleanClient == null) {
            cleanClient =
                createClient(false)
        }
        return cleanClient
    }

    /**
     * Passing null makes the next getCleanClient call build a new default client.
     */
    fun setCleanClient(cleanClient: OkHttpClient?) {
        this.cleanClient = cleanClient
    }


    /**
     * With isAddHead true, every request gets the Accept, Content-Type and DeviceType headers and
     * is logged at BODY level.
     */
    fun createClient(isAddHead: Boolean): OkHttpClient {
        val builder = getDefaultBuilder()
        if (isAddHead) {
            val headerInterceptor: Interceptor =
                HttpCommonInterceptor.Builder()
                    .addHeaderParams("Accept", "application/json")
                    .addHeaderParams("Content-Type", "application/json")
                    .addHeaderParams("DeviceType", "android")
                    .build()
            builder.addInterceptor(headerInterceptor)

            // 添加log拦截器
            builder.addInterceptor(getHttpLoggingInterceptor())
        }

        return builder.build()
    }

    fun getDefaultBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        // Connect times out after 5 seconds; write and read time out after 10.
        builder.connectTimeout(DEFAULT_TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(DEFAULT_READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(DEFAULT_READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        builder.addInterceptor(ChuckInterceptor(Utils.getApp()))
        return builder
    }

    /**
     * Depends on client, so init must have run first.
     */
    fun createRetrofit(baseUrl: String): Retrofit {
        return getRetrofitBuilder().client(client).baseUrl(baseUrl).build()
    }

    fun getRetrofitBuilder(): Retrofit.Builder {
        val builder = Retrofit.Builder()
        builder.addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        return builder
    }

    fun createCleanRetrofit(baseUrl: String): Retrofit {
        // getCleanClient assigns the client when it is null, so the non-null assertion holds
        // unless another thread clears it in between.
        return getRetrofitBuilder().client(getCleanClient()!!).baseUrl(baseUrl).build()
    }


    fun getHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                LogFactory.d(TAG, message)
            }
        })
        // BODY level logs full request and response bodies under the TAG.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        return interceptor
    }

    fun getFileloadHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                LogFactory.d(TAG, message)
            }
        })
        interceptor.level = HttpLoggingInterceptor.Level.HEADERS
        return interceptor
    }


}

/**
 * Returns null if getting or initializing the TLS context throws.
 */
private fun createSSLSocketFactory(): SSLSocketFactory? {
    var ssfFactory: SSLSocketFactory? = null
    try {
        val sc = SSLContext.getInstance("TLS")
        // null trust managers: use the platform's default certificate validation
        sc.init(null, null, SecureRandom())
        ssfFactory = sc.socketFactory
    } catch (e: Exception) {
    }
    return ssfFactory
}
