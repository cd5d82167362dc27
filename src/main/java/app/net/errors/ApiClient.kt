package app.net.errors

import e.a.t.interceptor.HeaderInterceptor
import e.a.t.interceptor.TokenInterceptor
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one Retrofit client. The base URL is the system property "niucoo.baseUrl" when it is set
 * (the start and the tests point it at the stand-in server), else [ServiceConfig.baseUrl].
 */
object ApiClient {
    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(TokenInterceptor())
            .build()
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }

    @JvmStatic
    fun retrofit(): Retrofit = retrofit

    /** The backend's address, without a trailing slash. */
    @JvmStatic
    fun baseUrl(): String = System.getProperty("niucoo.baseUrl") ?: ServiceConfig.baseUrl
}
