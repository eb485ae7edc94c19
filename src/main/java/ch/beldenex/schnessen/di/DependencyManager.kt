/*
 * Builds and holds the Dagger components: one app-wide component created from the Application, and
 * two subcomponents for recording sessions and recording areas that are built on first read and
 * kept until cleared. initAppComponent must be called first, because both subcomponents are built
 * from appComponent.
 */
package ch.beldenex.schnessen.di

import android.content.Context

import ch.beldenex.schnessen.app.ScnessenNavigationFactory
import ch.beldenex.schnessen.di.component.AppComponent
import ch.beldenex.schnessen.di.component.DaggerAppComponent
import ch.beldenex.schnessen.di.component.RecordingAreasComponent
import ch.beldenex.schnessen.di.component.RecordingComponent
import ch.beldenex.schnessen.di.module.ContextModule
import ch.beldenex.schnessen.di.module.NavigationModule
import ch.beldenex.schnessen.di.module.RecordingAreasModule
import ch.beldenex.schnessen.di.module.RecordingSessionModule

object DependencyManager {

    /**
     * Reading appComponent before initAppComponent throws UninitializedPropertyAccessException.
     */
    private lateinit var _appComponent: AppComponent

    val appComponent: AppComponent
        get() = _appComponent

    fun initAppComponent(context: Context) {
        _appComponent = DaggerAppComponent.builder()
            .contextModule(ContextModule(context))
            .navigationModule(NavigationModule(ScnessenNavigationFactory()))
            .build()
    }

    private var _recordingComponent: RecordingComponent? = null

    /**
     * The first read builds a subcomponent with a new RecordingSessionModule and caches it; later
     * reads return that same object until clearRecordingComponent runs, after which the next read
     * builds a fresh one.
     */
    val recordingComponent: RecordingComponent
        get() = (_recordingComponent ?: appComponent.plus(RecordingSessionModule())).apply {
            _recordingComponent = this
        }

    fun clearRecordingComponent() {
        _recordingComponent = null
    }

    private var _recordingAreasComponent: RecordingAreasComponent? = null

    val recordingAreasComponent: RecordingAreasComponent
        get() = (_recordingAreasComponent ?: appComponent.plus(RecordingAreasModule())).apply {
            _recordingAreasComponent = this
        }

    fun clearRecordingAreasComponent() {
        _recordingAreasComponent = null
    }

}
