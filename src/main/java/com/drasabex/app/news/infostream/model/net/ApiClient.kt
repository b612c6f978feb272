/*
 * Creates one OkHttp client and one Retrofit service lazily, on first access. Every request of
 * that client passes through hostInterceptor, which rewrites its URL with redirect. getApiService
 * returns the repository from RepositoryProvider, not the Retrofit service.
 */
package com.drasabex.app.news.infostream.model.net

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import provider.RepositoryProvider
import repository.NewsRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit + OkHttp + Gson over the app's backend. The system property [SERVER_PROPERTY] (e.g.
 * "http://127.0.0.1:8080"), when set, sends every request to the outside hosts the app calls
 * (its backend, the bspapp.com cloud function, api.jisuapi.com, Baidu's sugrec suggestions) to
 * that address instead, keeping path and query; unset, the app's own hosts stay.
 */
object ApiClient {
    const val BASE_URL = "https://api.feedservice.example/"
    const val SERVER_PROPERTY = "news.server"

    /**
     * Only these destinations are rewritten; other hosts, and other paths on the suggestion host,
     * pass through unchanged.
     */
    private fun isOutside(url: HttpUrl): Boolean = url.host == "api.feedservice.example" ||
        url.host == "api.jisuapi.com" || url.host.endsWith(".bspapp.com") ||
        (url.host == "www.baidu.com" && url.encodedPath == "/sugrec")

    private fun redirect(url: HttpUrl): HttpUrl {
        // The property is read on every call, so setting or clearing it takes effect without
        // rebuilding the client; a value that does not parse as a URL leaves the request
        // unchanged.
        val server = System.getProperty(SERVER_PROPERTY)?.toHttpUrlOrNull() ?: return url
        if (!isOutside(url)) return url
        return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    }

    /** The URL as the host setting points it; for code that builds request URLs itself. */
    @JvmStatic
    fun redirect(url: String): String = url.toHttpUrlOrNull()?.let { redirect(it).toString() } ?: url

    @JvmField
    val hostInterceptor = Interceptor { chain ->
        val request = chain.request()
        chain.proceed(request.newBuilder().url(redirect(request.url)).build())
    }

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy { OkHttpClient.Builder().addInterceptor(hostInterceptor).build() }

    val service: IApiService by lazy {
        // Retrofit requires the base URL to end with a slash, as BASE_URL does.
        Retrofit.Builder().baseUrl(BASE_URL.toHttpUrl()).client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create()).build().create(IApiService::class.java)
    }

    @JvmStatic
    fun getApiService(): NewsRepository = RepositoryProvider.provideRepository()
}
