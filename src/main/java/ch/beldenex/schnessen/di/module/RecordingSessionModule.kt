/*
 * Exposes RecordingSessionInteractor as RecordingListener inside the recording subcomponent. The
 * provider has no scope of its own, so whether the two share an instance depends on how the
 * interactor is scoped.
 */
package ch.beldenex.schnessen.di.module

import ch.beldenex.schnessen.di.scope.RecordingScope
import ch.beldenex.schnessen.model.interactor.record.RecordingListener
import ch.beldenex.schnessen.model.interactor.record.RecordingSessionInteractor
import dagger.Module
import dagger.Provides

@Module
@RecordingScope
class RecordingSessionModule {

    @Provides
    fun providePictureRecordingListener(interactor: RecordingSessionInteractor): RecordingListener {
        return interactor;
    }
}
