/*
 * Supplies one RecordingAreasParams per RecordingAreasComponent instance, so all presenters
 * injected by the same component get that same object.
 */
package ch.beldenex.schnessen.di.module

import ch.beldenex.schnessen.di.scope.RecordingAreasScope
import ch.beldenex.schnessen.model.data.map.RecordingAreasParams
import dagger.Module
import dagger.Provides

@Module
@RecordingAreasScope
class RecordingAreasModule {

    @RecordingAreasScope
    @Provides
    fun provideRecordingAreasParams(): RecordingAreasParams {
        return RecordingAreasParams()
    }

}
