/*
 * Links SurveyLocationActivity's presenter field to Moxy. getPresenterFields returns a single
 * PresenterField. Its providePresenter delegates to the activity's providePresenter method, and
 * its bind stores the resulting instance in the activity's lateinit presenter field.
 */
package ch.beldenex.schnessen.ui.activity.survey

import ch.beldenex.schnessen.presentation.presenter.common.LocationPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `SurveyLocationActivity$$PresentersBinder` : PresenterBinder<SurveyLocationActivity>() {

    override fun getPresenterFields(): List<PresenterField<SurveyLocationActivity>> {
        val list = ArrayList<PresenterField<SurveyLocationActivity>>()
        list.add(presenterBinder())
        return list
    }

    /**
     * The field is declared LOCAL, with a null tag and LocationPresenter as its presenter class.
     */
    inner class presenterBinder : PresenterField<SurveyLocationActivity>(
        "presenter", PresenterType.LOCAL, null, LocationPresenter::class.java
    ) {

        override fun bind(
            activity: SurveyLocationActivity,
            presenter: MvpPresenter<*>
        ) {
            // The cast fails if Moxy hands over a presenter that is not a LocationPresenter.
            activity.presenter = presenter as LocationPresenter
        }

        override fun providePresenter(activity: SurveyLocationActivity): MvpPresenter<*> {
            return activity.providePresenter()
        }
    }

}
