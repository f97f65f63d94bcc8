/*
 * Creates the REST service for the /tio/ path on the same host as SjsdApi, using an OkHttp client
 * with 10-second connect and read timeouts, a token interceptor, debug-only logging and the
 * tolerant Gson adapter. The service is built when the object loads and rebuilt on access only if
 * the field was set to null.
 */
package com.torridex.driving.passenger.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.torridex.driving.passenger.BuildConfig
import com.torridex.driving.passenger.util.Store

object SjsdPushApi {

    /**
     * Declared above the timeout constants, but const values are inlined at compile time, so
     * create already sees 10 and not 0.
     */
    var sjsdService: SjsdService? = getService(getPushServiceHost(), SjsdService::class.java)
    private const val CONNECT_TIMEOUT = 10L
    private const val READ_TIMEOUT = 10L

    /**
     * JvmName keeps this getter from clashing on the JVM with the function getSjsdPushService.
     */
    @get:JvmName("sjsdPushServiceOf") val sjsdPushService get() = getSjsdPushService()

    fun getSjsdPushService(): SjsdService? {
        if(sjsdService == null) {
            sjsdService = getService(getPushServiceHost(), SjsdService::class.java)
        }
        return sjsdService
    }

    /**
     * No write timeout is set, so OkHttp's default applies to writes.
     */
    private fun create(url: String): Retrofit {
        val httpClient = OkHttpClient().newBuilder()
        httpClient.retryOnConnectionFailure(true)
        httpClient.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        httpClient.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        httpClient.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                // Add the token to every request when one is stored
                val original = chain.request()
                val request = original.newBuilder()
                // Unlike SjsdApi, no URL is excluded: the header goes on every request while a
                // token is stored.
                if(Store.instance.token.isNotEmpty()) {
                    request.addHeader("Authorization", Store.instance.token)
                }
                return chain.proceed(request.build())
            }
        })
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        httpClient.addInterceptor(loggingInterceptor)
        val gson: Gson = GsonBuilder()
                .registerTypeAdapterFactory(GsonTypeAdapterFactory()).create()
        val okHttpClient: OkHttpClient = httpClient.build()
        return RetrofitBuild(url, okHttpClient, GsonConverterFactory.create(gson), CoroutineCallAdapterFactory()).retrofit
    }

    private fun <T> getService(url: String, service: Class<T>): T{
        return create(url).create(service)
    }

    private fun getPushServiceHost(): String {
        // Reading SjsdApi.host loads SjsdApi, which builds its two services before this URL is
        // returned.
        return "http://${SjsdApi.host}/tio/"
    }

}
