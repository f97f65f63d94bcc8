/*
 * Creates the app's main REST services: each Retrofit service gets an OkHttp client with 60-second
 * timeouts, an interceptor that adds the stored token, debug-only body logging and the tolerant
 * Gson adapter. Both services are built when the object first loads; the fast accessors rebuild a
 * service only if its field was set to null. The base URL comes from host, which SjsdPushApi also
 * reads.
 */
package com.torridex.driving.passenger.net

import android.util.Log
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

@Suppress("UNCHECKED_CAST")
object SjsdApi {

    /** The server's host and port; the system property sjsd.host points the app at another server. */
    val host: String = System.getProperty("sjsd.host") ?: "203.0.113.10:10001"

    /**
     * Both fields are built from the same URL, since the two host functions return the same
     * string.
     */
    var sjsdService: SjsdService? = getService(getServiceHost(), SjsdService::class.java)
    var sjsdWebService: SjsdService? = getService(getWebServiceHost(), SjsdService::class.java)

    /**
     * JvmName keeps this getter from clashing on the JVM with the function getFastSjsdService,
     * which would otherwise share its name.
     */
    @get:JvmName("fastSjsdServiceOf") val fastSjsdService get() = getFastSjsdService()
    @get:JvmName("fastSjsdWebServiceOf") val fastSjsdWebService get() = getFastSjsdWebService()

    /**
     * Rebuilds the service only when the field has been cleared, so callers get a service even
     * after it was set to null.
     */
    fun getFastSjsdService(): SjsdService? {
        if(sjsdService == null) {
            sjsdService = getService(getServiceHost(), SjsdService::class.java)
        }
        return sjsdService
    }

    fun getFastSjsdWebService(): SjsdService? {
        if(sjsdWebService == null) {
            sjsdWebService = getService(getWebServiceHost(), SjsdService::class.java)
        }
        return sjsdWebService
    }

    private fun create(url: String): Retrofit {
        Log.e("SjsdApi", "    url ==" + url)
        val httpClient = OkHttpClient().newBuilder()
        httpClient.retryOnConnectionFailure(true)
        httpClient.connectTimeout(60, TimeUnit.SECONDS)
        httpClient.writeTimeout(60, TimeUnit.SECONDS)
        httpClient.readTimeout(60, TimeUnit.SECONDS)
        // Added before the logging interceptor, so the logged request already carries the
        // Authorization header.
        httpClient.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                // Add the token to every request except sending the SMS code and logging in
                val original = chain.request()
                val request = original.newBuilder()
                val sUrl = original.url().toString()
                if(Store.instance.token.isNotEmpty()){
                    // Matches by substring anywhere in the URL, so any URL containing
                    // /sms/sendCode or /mobile/login is sent without the token.
                    if(!sUrl.contains("/sms/sendCode") && !sUrl.contains("/mobile/login")) {
                        request.addHeader("Authorization", Store.instance.token)
                    }
                }
                return chain.proceed(request.build())
            }
        })
        val loggingInterceptor = HttpLoggingInterceptor()
        // Bodies are logged only in debug builds; release builds log nothing.
        loggingInterceptor.level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        httpClient.addInterceptor(loggingInterceptor)
        val gson: Gson = GsonBuilder()
                .registerTypeAdapterFactory(GsonTypeAdapterFactory()).create()
        val okHttpClient: OkHttpClient = httpClient.build()
        return RetrofitBuild(url, okHttpClient, GsonConverterFactory.create(gson), CoroutineCallAdapterFactory()).retrofit
    }

    private fun getServiceHost(): String {
        return "http://$host/passenger/"
    }

    private fun getWebServiceHost(): String {

        return "http://$host/passenger/"
    }

    private fun <T> getService(url: String, service: Class<T>): T{
        return create(url).create(service)
    }
}
