/*
 * Lets the user fill in and submit a survey shown as a list. SurveyAdapter draws the location,
 * comment, questions and submit rows and hands every click or answer choice to
 * SurveyEditingPresenter. The location and comment are picked on other screens, and their results
 * return through onScreenResult to the presenter. The presenter answers through the
 * SurveyEditingView methods: loading progress and errors go to plugins set up in initPlugins,
 * submission progress goes into the adapter, and a validation error scrolls to the row at fault
 * and shakes it. Both the plugins and the adapter must exist before the presenter calls back.
 */
package ch.beldenex.schnessen.ui.fragment.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.survey.EmptyLocationError
import ch.beldenex.schnessen.model.data.survey.QuestionWithoutAnswerError
import ch.beldenex.schnessen.model.data.survey.Survey
import ch.beldenex.schnessen.model.data.survey.SurveyAnswer
import ch.beldenex.schnessen.model.data.survey.SurveyQuestion
import ch.beldenex.schnessen.model.data.survey.SurveyResult
import ch.beldenex.schnessen.model.data.survey.SurveyValidationError
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.navigation.getScreen
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyEditingPresenter
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyEditingView
import ch.beldenex.schnessen.presentation.view.plugin.DialogErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressViewPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyCommentScreen
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyEditingScreen
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyLocationScreen
import ch.beldenex.schnessen.ui.adapter.survey.SurveyAdapter
import ch.beldenex.schnessen.ui.fragment.base.BaseFragment
import ch.beldenex.schnessen.ui.utils.shake

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import me.aartikov.alligator.Screen
import me.aartikov.alligator.ScreenResult
import me.aartikov.alligator.ScreenResultListener

/**
 * The Survey editing fragment
 */
class SurveyEditingFragment : BaseFragment(), ScreenResultListener, SurveyEditingView {

    /**
     * Public and lateinit because the generated binder assigns it from outside the class.
     */
    @InjectPresenter
    lateinit var presenter: SurveyEditingPresenter

    private lateinit var adapter: SurveyAdapter
    /**
     * All three plugins are assigned in initPlugins and used by the SurveyEditingView methods
     * below.
     */
    private lateinit var loadingProgressPlugin: ProgressPlugin
    private lateinit var loadingErrorPlugin: ErrorPlugin
    /**
     * Kept apart from loadingErrorPlugin, so closing a submission error dialog does not trigger
     * userHideLoadingError.
     */
    private lateinit var submittingErrorPlugin: ErrorPlugin

    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)
        loadingProgressPlugin = plugins.add(ProgressViewPlugin(R.id.loadingProgress, R.id.progressText))
        // Only the loading error dialog tells the presenter when it is dismissed.
        loadingErrorPlugin = plugins.add(DialogErrorPlugin(this)).apply {
            onHide = { presenter.userHideLoadingError() }
        }
        submittingErrorPlugin = plugins.add(DialogErrorPlugin(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_survey_editing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
    }

    @ProvidePresenter
    fun providePresenter(): SurveyEditingPresenter {
        val screen = getScreen<SurveyEditingScreen>()
        return SurveyEditingPresenter(screen.navigationAction)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the location and comment screens, so the
        // presenter learns each time the user is back.
        presenter.userReturnToScreen()
    }

    fun setupRecycler() {
        // Each adapter callback maps one-to-one onto a presenter method, and the fragment adds no
        // logic of its own.
        adapter = SurveyAdapter(requireContext(), object : SurveyAdapter.Listener {
            override fun onLocationClicked() {
                presenter.userClickLocation()
            }

            override fun onCommentClicked() {
                presenter.userClickComment()
            }

            override fun onAnswersSelected(question: SurveyQuestion, answers: List<SurveyAnswer>) {
                presenter.userSelectAnswers(question, answers)
            }

            override fun onSubmitClicked() {
                presenter.userClickSubmit()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun onScreenResult(screenClass: Class<out Screen>?, result: ScreenResult?) {
        // Only location and comment results are handled; results of any other type, or null, are
        // ignored.
        when (result) {
            is SurveyLocationScreen.Result -> {
                presenter.userChooseLocation(result.location)
            }

            is SurveyCommentScreen.Result -> {
                presenter.userEnterComment(result.comment)
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    // SurveyEditingView
    //----------------------------------------------------------------------------------------------

    override fun setSurveyWithResult(survey: Survey, surveyResult: SurveyResult) {
        adapter.setSurveyWithResult(survey, surveyResult)
    }

    override fun showSurveyLoadingProgress() {
        loadingProgressPlugin.showProgress()
    }

    override fun hideSurveyLoadingProgress() {
        loadingProgressPlugin.hideProgress()
    }

    override fun showSurveyLoadingError(error: UserError) {
        loadingErrorPlugin.showError(error)
    }

    override fun showSurveyValidationError(error: SurveyValidationError) {
        // The when is used as a value with no else branch, so it must cover every subtype of
        // SurveyValidationError, and a new subtype needs a branch here.
        val errorAdapterPosition = when (error) {
            is EmptyLocationError -> {
                adapter.getLocationItemPosition()
            }

            is QuestionWithoutAnswerError -> {
                adapter.getQuestionItemPosition(error.question)
            }
        }
        // NO_POSITION means the adapter has no row for the error, and then nothing is scrolled or
        // shaken.
        if (errorAdapterPosition != RecyclerView.NO_POSITION) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(errorAdapterPosition)
            // Shake the item with the error after a short delay
            requireView().findViewById<RecyclerView>(R.id.recyclerView).postDelayed({
                // The 300 ms delay gives the scroll time to lay out the row; if the row is still
                // not attached, findViewByPosition returns null and no shake happens.
                val itemView = requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager?.findViewByPosition(errorAdapterPosition)
                itemView?.shake()
            }, 300)
        }
    }

    override fun showSurveySubmittingProgress() {
        // Submission progress appears inside the list instead of through a plugin, so the survey
        // stays visible while it is sent.
        adapter.setProgressVisible(true)
    }

    override fun hideSurveySubmittingProgress() {
        adapter.setProgressVisible(false)
    }

    override fun showSurveySubmittingError(error: UserError) {
        // This dialog sets no onHide, so closing it sends nothing to the presenter.
        submittingErrorPlugin.showError(error)
    }
}
