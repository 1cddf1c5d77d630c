package cn.belralia.moviefans.model.api

import cn.belralia.junecore.app.ConfigKeys
import cn.belralia.junecore.app.JuneCore
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The app's client of the movie server: its base URL is JuneCore's API_HOST, and its OkHttp client
 * carries the interceptors configured under INTERCEPTOR. A changed host gets a new client.
 */
object ApiClient {
    private var host: String? = null
    private var api: MovieApi? = null

    @Synchronized
    fun movieApi(): MovieApi {
        val apiHost = JuneCore.getConfiguration<String>(ConfigKeys.API_HOST)
        if (api == null || apiHost != host) {
            val builder = OkHttpClient.Builder()
            JuneCore.getConfiguration<ArrayList<Interceptor>>(ConfigKeys.INTERCEPTOR)?.forEach { builder.addInterceptor(it) }
            api = Retrofit.Builder()
                    .baseUrl(apiHost)
                    .client(builder.build())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MovieApi::class.java)
            host = apiHost
        }
        return api!!
    }
}
