/*
 * Lets Moxy create SurveyConfirmationFragment's presenter and attach it to the fragment.
 * getPresenterFields returns exactly one field description: its providePresenter calls the
 * fragment's own factory, and its bind writes the created presenter into the fragment's presenter
 * property.
 */
package ch.beldenex.schnessen.ui.fragment.survey

import ch.beldenex.schnessen.presentation.presenter.survey.SurveyConfirmationPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * Binder class for injecting presenters into [SurveyConfirmationFragment]
 **/
class `SurveyConfirmationFragment$$PresentersBinder` : PresenterBinder<SurveyConfirmationFragment>() {
    override fun getPresenterFields(): List<PresenterField<SurveyConfirmationFragment>> {
        val presenters = ArrayList<PresenterField<SurveyConfirmationFragment>>()

        presenters.add(presenterBinder())

        return presenters
    }

    /**
     * The name "presenter" and the class argument describe the single fragment field this binder
     * fills.
     */
    inner class presenterBinder : PresenterField<SurveyConfirmationFragment>("presenter", PresenterType.LOCAL, null,
            SurveyConfirmationPresenter::class.java) {

        override fun bind(target: SurveyConfirmationFragment, presenter: MvpPresenter<*>) {
            // The cast matches the presenter class passed to the PresenterField constructor above.
            target.presenter = presenter as SurveyConfirmationPresenter
        }

        override fun providePresenter(target: SurveyConfirmationFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
