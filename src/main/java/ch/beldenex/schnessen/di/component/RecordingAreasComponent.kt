/*
 * Child graph made by AppComponent.plus(RecordingAreasModule). The three map presenters injected
 * by one instance of it share its RecordingAreasScope bindings, such as a single
 * RecordingAreasParams, and still get every app-wide singleton.
 */
package ch.beldenex.schnessen.di.component

import ch.beldenex.schnessen.di.module.RecordingAreasModule
import ch.beldenex.schnessen.di.scope.RecordingAreasScope
import ch.beldenex.schnessen.presentation.presenter.map.ItemAreaRecordingDetailPresenter
import ch.beldenex.schnessen.presentation.presenter.map.RecordingAreasDetailPresenter
import ch.beldenex.schnessen.presentation.presenter.map.RecordingItemDetailPresenter
import dagger.Subcomponent

@RecordingAreasScope
@Subcomponent(modules = [(RecordingAreasModule::class)])
interface RecordingAreasComponent {
    fun inject(presenter: ItemAreaRecordingDetailPresenter)
    fun inject(presenter: RecordingAreasDetailPresenter)
    fun inject(presenter: RecordingItemDetailPresenter)
}
