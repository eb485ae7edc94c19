/*
 * Lets Moxy create SurveyEditingFragment's presenter and attach it to the fragment.
 * getPresenterFields returns a single field description: its providePresenter delegates to the
 * fragment's factory method, which builds the presenter from the screen's navigation action, and
 * its bind stores the result in the fragment's presenter property.
 */
package ch.beldenex.schnessen.ui.fragment.survey

import ch.beldenex.schnessen.presentation.presenter.survey.SurveyEditingPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Binder class for injecting presenters into [SurveyEditingFragment]
 **/
class `SurveyEditingFragment$$PresentersBinder` : PresenterBinder<SurveyEditingFragment>() {
    override fun getPresenterFields(): List<PresenterField<SurveyEditingFragment>> {
        val presenters = ArrayList<PresenterField<SurveyEditingFragment>>()

        presenters.add(presenterBinder())

        return presenters
    }

    /**
     * The name "presenter" and the SurveyEditingPresenter class identify the one fragment field
     * this binder fills.
     */
    inner class presenterBinder : PresenterField<SurveyEditingFragment>("presenter", PresenterType.LOCAL, null,
            SurveyEditingPresenter::class.java) {

        override fun bind(target: SurveyEditingFragment, presenter: MvpPresenter<*>) {
            // The cast matches the presenter class declared in the PresenterField constructor.
            target.presenter = presenter as SurveyEditingPresenter
        }

        override fun providePresenter(target: SurveyEditingFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
