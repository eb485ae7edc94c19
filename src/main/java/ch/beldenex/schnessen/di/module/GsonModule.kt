/*
 * Builds the single Gson used across the app, including by the Retrofit converter in
 * NetworkModule.
 */
package ch.beldenex.schnessen.di.module

import ch.beldenex.schnessen.model.data.common.LocalizableData
import ch.beldenex.schnessen.model.gson.LocalizableDeserializer
import ch.beldenex.schnessen.model.gson.LocalizableSerializer
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class GsonModule {

    @Singleton
    @Provides
    internal fun provideGson(): Gson {
        // Camel-case field names are written with underscores, e.g. createdAt becomes created_at.
        val fieldNamingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;

        // Both localizable adapters get the same policy, so their keys match the rest of the JSON.
        // As type-hierarchy adapters they also cover subclasses of LocalizableData; one
        // registration handles writing and the other reading.
        return GsonBuilder()
            .setFieldNamingPolicy(fieldNamingPolicy)
            .registerTypeHierarchyAdapter(LocalizableData::class.java, LocalizableSerializer(fieldNamingPolicy))
            .registerTypeHierarchyAdapter(LocalizableData::class.java, LocalizableDeserializer(fieldNamingPolicy))
            .create()
    }
}
