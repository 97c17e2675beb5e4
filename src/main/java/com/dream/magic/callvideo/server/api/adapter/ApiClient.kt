/*
 * Builds a Retrofit client for the video API and keeps it in one process-wide instance reached
 * through the companion. The companion's service property returns null until init has run on that
 * instance. Requests go through an OkHttp client with 20-second connect, read and write timeouts
 * and full-body logging. Responses are parsed by a Gson set up with custom adapters for booleans,
 * ints and doubles. The RxJava 2 call adapter lets the API methods return Rx types.
 */
package com.dream.magic.callvideo.server.api.adapter

import android.content.Context
import android.util.Log
import com.dream.magic.callvideo.server.api.ServerConfig
import com.dream.magic.callvideo.server.api.VideoApi
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    private var service: VideoApi? = null

    fun init(config: ServerConfig, context : Context) {
        val auth = config.auth

        Log.d(TAG, "init: $auth")

        // Build our own gson for parsing
        val boolAdapter = BooleanAdapter()
        val intAdapter = IntegerAdapter()
        val doubleAdapter = DoubleAdapter()
        val gsonBuilder = GsonBuilder()
        // Each adapter is registered for both the primitive and the boxed type, so fields declared
        // either way are parsed by it.
        gsonBuilder.registerTypeAdapter(Boolean::class.javaPrimitiveType, boolAdapter)
        gsonBuilder.registerTypeAdapter(Boolean::class.java, boolAdapter)
        gsonBuilder.registerTypeAdapter(Int::class.javaPrimitiveType, intAdapter)
        gsonBuilder.registerTypeAdapter(Int::class.java, intAdapter)
        gsonBuilder.registerTypeAdapter(Double::class.javaPrimitiveType, doubleAdapter)
        gsonBuilder.registerTypeAdapter(Double::class.java, doubleAdapter)
        gsonBuilder.disableHtmlEscaping()
        val gson = gsonBuilder.create()

        // Build our own okhttpClient
        val clientBuilder = OkHttpClient().newBuilder()
        // TIMEOUT_MS is 20000, so each phase of a request may take up to 20 seconds before it
        // fails.
        clientBuilder.connectTimeout(ApiClient.TIMEOUT_MS, TimeUnit.MILLISECONDS)
        clientBuilder.readTimeout(ApiClient.TIMEOUT_MS, TimeUnit.MILLISECONDS)
        clientBuilder.writeTimeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        val interceptor = HttpLoggingInterceptor()
        // BODY level logs the headers and full bodies of every request and response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        clientBuilder.interceptors().add(interceptor)
        val restAdapterBuilder = Retrofit.Builder()
        restAdapterBuilder.baseUrl(config.baseUrl)
        restAdapterBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        restAdapterBuilder.client(clientBuilder.build())
        restAdapterBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        val restAdapter = restAdapterBuilder.build()
        // Calling init again replaces the service but keeps the same singleton instance.
        service = restAdapter.create(VideoApi::class.java)
    }

    companion object ClientAccessor {

        private val TAG = ApiClient::class.java.simpleName
        private val TIMEOUT_MS: Long = 20000

        private var sharedInstance: ApiClient? = null

        /**
         * Because the getter is synchronized, concurrent first calls still create exactly one
         * instance.
         */
        @get:Synchronized val instance: ApiClient
            get() {
                if (sharedInstance == null) {
                    sharedInstance = ApiClient()
                }
                return sharedInstance as ApiClient
            }

        @get:Synchronized val service: VideoApi?
            get() = instance.service
    }
}
