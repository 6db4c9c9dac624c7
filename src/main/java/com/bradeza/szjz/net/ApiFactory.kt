package com.bradeza.szjz.net

import com.bradeza.szjz.utils.HawkUtil
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services. A method marked with the header url_name:project goes to the
 * tenant's base that TantActivity saved (HawkUtil.getUrl()) with the project token in x-sa-token;
 * every other method goes to the base it was created with.
 */
object ApiFactory {
    private const val URL_NAME = "url_name"
    private const val PROJECT = "project"
    private const val TOKEN_HEADER = "x-sa-token"

    fun <T> createService(baseUrl: String, clazz: Class<T>): T {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(projectInterceptor(baseUrl))
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(clazz)
    }

    /**
     * Moves a project request from baseUrl to the tenant's base, keeping the path after baseUrl.
     * Before a tenant is chosen the request stays on baseUrl and carries an empty token.
     */
    private fun projectInterceptor(baseUrl: String) = Interceptor { chain ->
        val request = chain.request()
        if (request.header(URL_NAME) != PROJECT) {
            return@Interceptor chain.proceed(request)
        }
        val tenantUrl = runCatching { HawkUtil.getUrl() }.getOrDefault(baseUrl).let {
            if (it.endsWith("/")) it else "$it/"
        }
        val url = request.url.toString()
        val newUrl = if (url.startsWith(baseUrl)) tenantUrl + url.substring(baseUrl.length) else url
        chain.proceed(
            request.newBuilder()
                .removeHeader(URL_NAME)
                .url(newUrl.toHttpUrl())
                .header(TOKEN_HEADER, runCatching { HawkUtil.getToken() }.getOrDefault(""))
                .build()
        )
    }
}
