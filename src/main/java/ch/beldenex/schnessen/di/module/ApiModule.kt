/*
 * Turns the shared Retrofit.Builder from NetworkModule into one Retrofit for the app's API and
 * creates the API interfaces from it. The base URL is joined from two string resources and handed
 * to the Retrofit provider under a private name. Each API provider gets that same named Retrofit,
 * so all three interfaces share one client, converter and set of call adapters.
 */
package ch.beldenex.schnessen.di.module

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.network.adapter.AnyResponseAdapter
import ch.beldenex.schnessen.model.network.adapter.BaseResponseAdapter
import ch.beldenex.schnessen.model.network.adapter.DefaultNetworkErrorAdapter
import ch.beldenex.schnessen.model.network.adapter.rx.RxCallAdapterFactory
import ch.beldenex.schnessen.model.network.api.AreaApi
import ch.beldenex.schnessen.model.network.api.RecordingApi
import ch.beldenex.schnessen.model.network.api.SurveyApi
import ch.beldenex.schnessen.model.network.data.base.BaseResponse
import ch.beldenex.schnessen.model.provider.ResourceProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(includes = [NetworkModule::class])
class ApiModule {

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so the two joined resources
     * must end with one.
     */
    @Singleton
    @Provides
    @Named(BASE_API_QUALIFIER)
    fun provideBaseApiUrl(stringProvider: ResourceProvider): String =
        stringProvider.getString(R.string.base_url) + stringProvider.getString(R.string.base_api_url)


    /**
     * The URL String and this Retrofit use the same qualifier name without clashing, because
     * Dagger keys a binding by type plus qualifier.
     */
    @Singleton
    @Provides
    @Named(BASE_API_QUALIFIER)
    fun provideBaseRetrofit(
        @Named(BASE_API_QUALIFIER) baseApiUrl: String,
        retrofitBuilder: Retrofit.Builder,
        errorAdapter: DefaultNetworkErrorAdapter,
        responseAdapter: BaseResponseAdapter,
        anyResponseAdapter: AnyResponseAdapter): Retrofit {
        // Retrofit asks call adapter factories in the order they were added and uses the first
        // that returns an adapter, so the BaseResponse factory is asked before the Any factory.
        // The builder is the NetworkModule singleton, so these calls add to that same instance.
        return retrofitBuilder.baseUrl(baseApiUrl)
            .addCallAdapterFactory(
                RxCallAdapterFactory.create(
                    BaseResponse::class.java,
                    errorAdapter,
                    responseAdapter
                )
            )
            .addCallAdapterFactory(
                RxCallAdapterFactory.create(
                    Any::class.java,
                    errorAdapter,
                    anyResponseAdapter
                )
            )
            .build()
    }

    @Singleton
    @Provides
    fun provideRecordingApi(@Named(BASE_API_QUALIFIER) retrofit: Retrofit): RecordingApi {
        // Singleton scope means each interface implementation is created once and reused by every
        // consumer.
        return retrofit.create(RecordingApi::class.java)
    }


    @Singleton
    @Provides
    fun provideSurveyApi(@Named(BASE_API_QUALIFIER) retrofit: Retrofit): SurveyApi {
        return retrofit.create(SurveyApi::class.java)
    }

    @Singleton
    @Provides
    fun provideAreaApi(@Named(BASE_API_QUALIFIER) retrofit: Retrofit): AreaApi {
        return retrofit.create(AreaApi::class.java)
    }

    companion object {
        private const val BASE_API_QUALIFIER = "BASE_API_QUALIFIER"
    }
}
