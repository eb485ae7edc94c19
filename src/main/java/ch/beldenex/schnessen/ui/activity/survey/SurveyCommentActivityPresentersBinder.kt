/*
 * Tells Moxy how to fill the presenter field of SurveyCommentActivity. getPresenterFields returns
 * a single entry, which builds the presenter through the activity's providePresenter, carrying the
 * screen's initial comment, and stores it in activity.presenter.
 */
package ch.beldenex.schnessen.ui.activity.survey

import ch.beldenex.schnessen.presentation.presenter.survey.SurveyCommentPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `SurveyCommentActivity$$PresentersBinder` : PresenterBinder<SurveyCommentActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<SurveyCommentActivity>> {
        val presenterFields = mutableListOf<PresenterField<SurveyCommentActivity>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * Describes the field named "presenter" with LOCAL type, a null tag and SurveyCommentPresenter
     * as its class.
     */
    @Suppress("ClassNaming")
    inner class presenterBinder : PresenterField<SurveyCommentActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        SurveyCommentPresenter::class.java
    ) {
        override fun bind(
            delegated: SurveyCommentActivity?,
            presenter: MvpPresenter<*>) {

            // A null activity throws NullPointerException, and a presenter of another class throws
            // ClassCastException.
            delegated!!.presenter = presenter as SurveyCommentPresenter
        }

        override fun providePresenter(
            delegated: SurveyCommentActivity?
        ): MvpPresenter<*> {
            // Delegating to the activity keeps the choice of initial comment in one place, the
            // activity's providePresenter.
            return delegated!!.providePresenter()
        }
    }
}
