/*
 * Builds the app-wide object graph from the listed modules, plus NetworkModule through ApiModule,
 * and keeps one instance of each @Singleton binding for the life of the component. ContextModule
 * and NavigationModule take constructor arguments, so Dagger cannot create them, and the builder
 * must receive instances of them before build(). Presenters and plugins are created outside Dagger
 * and get their @Inject members through the inject methods. The recording screens use a
 * subcomponent obtained with plus.
 */
package ch.beldenex.schnessen.di.component

import ch.beldenex.schnessen.di.module.ApiModule
import ch.beldenex.schnessen.di.module.ContextModule
import ch.beldenex.schnessen.di.module.ErrorProcessingModule
import ch.beldenex.schnessen.di.module.GsonModule
import ch.beldenex.schnessen.di.module.NavigationModule
import ch.beldenex.schnessen.di.module.PrefsProviderModule
import ch.beldenex.schnessen.di.module.RecordingAreasModule
import ch.beldenex.schnessen.di.module.RecordingSessionModule
import ch.beldenex.schnessen.di.module.ResourceProviderModule
import ch.beldenex.schnessen.model.manager.LanguageManager
import ch.beldenex.schnessen.presentation.presenter.common.LaunchPresenter
import ch.beldenex.schnessen.presentation.presenter.common.LocationPresenter
import ch.beldenex.schnessen.presentation.presenter.common.MenuPresenter
import ch.beldenex.schnessen.presentation.presenter.common.TutorialPresenter
import ch.beldenex.schnessen.presentation.presenter.common.WebPresenter
import ch.beldenex.schnessen.presentation.presenter.map.MapPresenter
import ch.beldenex.schnessen.presentation.presenter.rounds.RoundsPresenter
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyCommentPresenter
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyConfirmationPresenter
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyEditingPresenter
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyPresenter
import ch.beldenex.schnessen.presentation.view.plugin.LanguagePlugin
import ch.beldenex.schnessen.presentation.view.plugin.NavigationPlugin
import dagger.Component
import javax.inject.Singleton
import me.aartikov.alligator.ScreenResolver

@Singleton
@Component(modules = [ContextModule::class, ResourceProviderModule::class, NavigationModule::class, GsonModule::class, ApiModule::class, PrefsProviderModule::class, ErrorProcessingModule::class])
interface AppComponent {
    /**
     * Exposed as getters so that code which is not member-injected can read these singletons
     * straight from the component.
     */
    val languageManager: LanguageManager
    val screenResolver: ScreenResolver

    /*
     * Common Presenters
     */
    fun inject(presenter: LaunchPresenter)
    fun inject(presenter: LocationPresenter)
    fun inject(presenter: MenuPresenter)
    fun inject(presenter: TutorialPresenter)
    fun inject(presenter: WebPresenter)

    fun inject(presenter: MapPresenter)
    fun inject(presenter: RoundsPresenter)
    fun inject(presenter: SurveyCommentPresenter)
    fun inject(presenter: SurveyConfirmationPresenter)
    fun inject(presenter: SurveyEditingPresenter)
    fun inject(presenter: SurveyPresenter)

    fun inject(plugin: LanguagePlugin)
    fun inject(plugin: NavigationPlugin)

    /**
     * Each call returns a new subcomponent that sees every binding of this one and holds its own
     * scoped instances, so keeping or dropping the returned object decides how long those
     * instances live.
     */
    operator fun plus(module: RecordingAreasModule): RecordingAreasComponent
    operator fun plus(module: RecordingSessionModule): RecordingComponent
}
