package com.dream.magic.callvideo.server.api.adapter

import android.content.Context
import android.util.Log
import com.dream.magic.callvideo.server.api.ServerConfig
import com.dream.magic.callvideo.server.api.VideoApi
import com.google.gson.GsonBuilder
import i.x
import java.util.concurrent.TimeUnit
import l.n
import l.q.a.h_2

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
        // Each adapter is registered for both the primitive and the boxed class, since int and
        // Integer fields are matched by their own type.
        gsonBuilder.d(Boolean::class.javaPrimitiveType, boolAdapter)
        gsonBuilder.d(Boolean::class.java, boolAdapter)
        gsonBuilder.d(Int::class.javaPrimitiveType, intAdapter)
        gsonBuilder.d(Int::class.java, intAdapter)
        gsonBuilder.d(Double::class.javaPrimitiveType, doubleAdapter)
        gsonBuilder.d(Double::class.java, doubleAdapter)
        gsonBuilder.c()
        val gson = gsonBuilder.b()

        // Build our own okhttpClient
        val clientBuilder = x().y()
        // All three limits share TIMEOUT_MS, which is 20,000 ms, or 20 seconds.
        clientBuilder.c(ApiClient.TIMEOUT_MS, TimeUnit.MILLISECONDS)
        clientBuilder.e(ApiClient.TIMEOUT_MS, TimeUnit.MILLISECONDS)
        clientBuilder.f(TIMEOUT_MS, TimeUnit.MILLISECONDS)
        val interceptor = i.h0.a()
        interceptor.d(i.h0.a.a_2.BODY)
        clientBuilder.d().add(interceptor)
        val restAdapterBuilder = n.b_2()
        restAdapterBuilder.c(config.baseUrl)
        restAdapterBuilder.a(h_2.d())
        restAdapterBuilder.g(clientBuilder.a())
        restAdapterBuilder.b(l.r.a.a.d(gson))
        val restAdapter = restAdapterBuilder.e()
        // Calling init again replaces the service with one built from the new config.
        service = restAdapter.d(VideoApi::class.java)
    }

    companion object ClientAccessor {

        private val TAG = ApiClient::class.java.simpleName
        private val TIMEOUT_MS: Long = 20000

        private var sharedInstance: ApiClient? = null

        /**
         * Synchronized, so concurrent first calls still create only one shared ApiClient.
         */
        @get:Synchronized val instance: ApiClient
            get() {
                if (sharedInstance == null) {
                    sharedInstance = ApiClient()
                }
                return sharedInstance as ApiClient
            }

        /**
         * This stays null until init has run on the shared instance.
         */
        @get:Synchronized val service: VideoApi?
            get() = instance.service
    }
}
