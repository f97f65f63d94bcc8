/*
 * Builds a Retrofit instance from a base URL, an OkHttp client, a Gson converter and a coroutine
 * call adapter; the retrofit property holds the result as soon as the object is constructed.
 */
package com.torridex.driving.passenger.net

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitBuild(url: String, client: OkHttpClient, gsonFactory: GsonConverterFactory, coroutineCallAdapterFactory: CoroutineCallAdapterFactory) {

    val retrofit: Retrofit = Retrofit.Builder().run {
        baseUrl(url)
        client(client)
        addConverterFactory(gsonFactory)
        addCallAdapterFactory(coroutineCallAdapterFactory)
        build()
    }

}
