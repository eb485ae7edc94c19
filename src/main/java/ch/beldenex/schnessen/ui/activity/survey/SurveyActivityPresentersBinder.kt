/*
 * Tells Moxy how to fill the presenter field of SurveyActivity. getPresenterFields returns one
 * entry, which builds a SurveyPresenter through the activity's providePresenter and assigns it to
 * activity.presenter.
 */
package ch.beldenex.schnessen.ui.activity.survey

import ch.beldenex.schnessen.presentation.presenter.survey.SurveyPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `SurveyActivity$$PresentersBinder` : PresenterBinder<SurveyActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<SurveyActivity>> {
        val presenterFields = mutableListOf<PresenterField<SurveyActivity>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * Describes the field named "presenter" with LOCAL type, a null tag and SurveyPresenter as its
     * class.
     */
    @Suppress("ClassNaming")
    inner class presenterBinder : PresenterField<SurveyActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        SurveyPresenter::class.java
    ) {
        override fun bind(
            delegated: SurveyActivity?,
            presenter: MvpPresenter<*>) {

            // A null activity throws NullPointerException, and a presenter of another class throws
            // ClassCastException.
            delegated!!.presenter = presenter as SurveyPresenter
        }

        override fun providePresenter(delegated: SurveyActivity?): MvpPresenter<*> {
            // The activity's providePresenter reads the navigationAction from its screen at this
            // point.
            return delegated!!.providePresenter()
        }
    }
}
