/*
 * Shows a survey together with its result as a vertical list and passes the user's yes or no
 * answer on to a SurveyConfirmationPresenter. The presenter is built by providePresenter from the
 * navigation action of the screen this fragment was opened with, and the Moxy binder stores it in
 * presenter. The adapter is created only in onViewCreated, so setSurveyWithResult relies on the
 * view already existing when the presenter calls it.
 */
package ch.beldenex.schnessen.ui.fragment.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.survey.Survey
import ch.beldenex.schnessen.model.data.survey.SurveyResult
import ch.beldenex.schnessen.presentation.navigation.getScreen
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyConfirmationPresenter
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyConfirmationView
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyConfirmationScreen
import ch.beldenex.schnessen.ui.adapter.survey.SurveyConfirmationAdapter
import ch.beldenex.schnessen.ui.fragment.base.BaseFragment

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

/**
 * The Survey confirmation fragment
 */
class SurveyConfirmationFragment : BaseFragment(), SurveyConfirmationView {

    /**
     * Written by the generated presenters binder from outside the class, which is why it is public
     * and lateinit rather than private.
     */
    @InjectPresenter
    lateinit var presenter: SurveyConfirmationPresenter

    /**
     * Created in setupRecycler; every SurveyConfirmationView call after that goes through it.
     */
    private lateinit var adapter: SurveyConfirmationAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_survey_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
    }

    @ProvidePresenter
    fun providePresenter(): SurveyConfirmationPresenter {
        // Reads the SurveyConfirmationScreen this fragment was navigated to with, whose
        // navigationAction is handed to the presenter.
        val screen = getScreen<SurveyConfirmationScreen>()
        return SurveyConfirmationPresenter(screen.navigationAction)
    }

    private fun setupRecycler() {
        // The adapter only reports the clicks, and the presenter decides what confirming or
        // declining leads to.
        adapter = SurveyConfirmationAdapter(requireContext(), object : SurveyConfirmationAdapter.Listener {
            override fun onYesClicked() {
                presenter.userConfirmSurvey()
            }

            override fun onNoClicked() {
                presenter.userDeclineSurvey()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Top-to-bottom list, not reversed.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    //----------------------------------------------------------------------------------------------
    // SurveyConfirmationView
    //----------------------------------------------------------------------------------------------

    override fun setSurveyWithResult(survey: Survey, surveyResult: SurveyResult) {
        // The adapter builds its rows from the survey and the result, so this fragment keeps no
        // copy of either.
        adapter.setSurveyWithResult(survey, surveyResult)
    }
}
