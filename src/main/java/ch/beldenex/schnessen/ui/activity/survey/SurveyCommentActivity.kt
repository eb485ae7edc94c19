/*
 * Lets the user edit a comment text and either confirm or cancel it. The SurveyCommentPresenter is
 * created with the initialComment of the SurveyCommentScreen that getScreen returns, and it puts
 * text into the field through setComment. OK passes the field's current text to the presenter,
 * while Cancel passes nothing.
 */
package ch.beldenex.schnessen.ui.activity.survey

import android.os.Bundle

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.navigation.getScreen
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyCommentPresenter
import ch.beldenex.schnessen.presentation.presenter.survey.SurveyCommentView
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyCommentScreen
import ch.beldenex.schnessen.ui.activity.base.BaseActivity

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import kotlinx.android.synthetic.main.activity_survey_comment.*

class SurveyCommentActivity : BaseActivity(), SurveyCommentView {

    @InjectPresenter
    lateinit var presenter: SurveyCommentPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_comment)

        // The listeners are attached after setContentView because the synthetic view references
        // need the inflated layout.
        okButton.setOnClickListener {
            // The text is read at click time, so an empty field sends an empty string.
            presenter.userClickOk(commentEditText.text.toString())
        }
        cancelButton.setOnClickListener { presenter.userClickCancel() }
    }

    /**
     * @return the presenter instance.
     */
    @ProvidePresenter
    fun providePresenter() =
        SurveyCommentPresenter(getScreen<SurveyCommentScreen>().initialComment)

    override fun setComment(comment: String) {
        // This replaces whatever the user has typed so far.
        commentEditText.setText(comment)
    }
}
