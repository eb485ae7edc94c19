/*
 * Hosts the survey under a toolbar with a back button, and screens opened through navigation are
 * shown in fragmentContainer. Its SurveyPresenter is built from the navigationAction of the
 * SurveyScreen that getScreen returns for this activity. The activity adds no view logic of its
 * own beyond wiring the layout and plugins.
 */
package ch.beldenex.schnessen.ui.activity.survey

import android.os.Bundle

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.navigation.getScreen
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyPresenter
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyView
import ch.beldenex.schnessen.presentation.view.plugin.ToolbarPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyScreen
import ch.beldenex.schnessen.ui.activity.base.BaseActivity

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

/**
 * Activity for the survey.
 */
class SurveyActivity : BaseActivity(), SurveyView {

    /**
     * Moxy sets this through the binder; because it is lateinit, reading it before binding throws.
     */
    @InjectPresenter
    lateinit var presenter: SurveyPresenter

    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)

        // Only the back button is enabled on the toolbar.
        plugins.add(ToolbarPlugin(this)).apply {
            setBackButtonEnabled(true)
        }
        // This is the same container used by RoundsActivity, so each layout must provide a view
        // with this id.
        navigationPlugin.containerId = R.id.fragmentContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set after super.onCreate, following the order used by the other activities
        // here.
        setContentView(R.layout.activity_survey)
    }

    /**
     * @return the presenter instance.
     */
    @ProvidePresenter
    fun providePresenter() = SurveyPresenter(getScreen<SurveyScreen>().navigationAction)
}
