/*
 * Builds the HTTP layer shared by every API: an OkHttpClient with fixed timeouts and logging, a
 * Gson converter, and a Retrofit.Builder that joins them. The builder has no base URL or call
 * adapters yet; ApiModule adds those and calls build.
 */
package ch.beldenex.schnessen.di.module

import ch.beldenex.schnessen.app.SchnessenConfig
import ch.beldenex.schnessen.model.network.interceptor.LoggingInterceptor
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Singleton
    @Provides
    fun provideOkHttpClient(schnessenConfig: SchnessenConfig): OkHttpClient {
        // Timeouts are in seconds: 15 s to connect, 30 s each to write and read. Whether the
        // interceptor logs is fixed once, when this singleton client is built, from
        // SchnessenConfig.isTurnLogs.
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(LoggingInterceptor(schnessenConfig.isTurnLogs))
            .build()
    }

    /**
     * Request and response bodies go through the app-wide Gson, so its underscore naming applies
     * to every API call.
     */
    @Singleton
    @Provides
    fun provideConverter(gson: Gson): Converter.Factory {
        return GsonConverterFactory.create(gson)
    }

    @Singleton
    @Provides
    fun provideRetrofitBuilder(okHttpClient: OkHttpClient,
                               converterFactory: Converter.Factory): Retrofit.Builder {
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
    }

    companion object {
        /**
         * Long values, because OkHttp's timeout setters take a count plus a TimeUnit.
         */
        private const val CONNECT_TIMEOUT = 15L;
        private const val WRITE_TIMEOUT = 30L;
        private const val READ_TIMEOUT = 30L;
    }
}
