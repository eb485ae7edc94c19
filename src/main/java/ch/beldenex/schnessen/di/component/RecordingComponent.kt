/*
 * Child graph made by AppComponent.plus(RecordingSessionModule). The two recording presenters it
 * injects get the app-wide singletons plus the RecordingListener binding from that module.
 */
package ch.beldenex.schnessen.di.component

import ch.beldenex.schnessen.di.module.RecordingSessionModule
import ch.beldenex.schnessen.di.scope.RecordingScope
import ch.beldenex.schnessen.presentation.presenter.record.RecordingPresenter
import ch.beldenex.schnessen.presentation.presenter.record.RecordingSessionPresenter
import dagger.Subcomponent

@RecordingScope
@Subcomponent(modules = [(RecordingSessionModule::class)])
interface RecordingComponent {
    fun inject(presenter: RecordingPresenter)
    fun inject(presenter: RecordingSessionPresenter)
}
