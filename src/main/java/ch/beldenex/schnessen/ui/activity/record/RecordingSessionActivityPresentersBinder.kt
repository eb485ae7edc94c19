/*
 * Connects the activity's presenter field to Moxy. getPresenterFields returns a single descriptor
 * that names the field "presenter", marks it LOCAL, gives it a null tag and names the
 * RecordingSessionPresenter class. Moxy obtains the instance through the activity's
 * providePresenter and then assigns it back with bind.
 */
package ch.beldenex.schnessen.ui.activity.record

import ch.beldenex.schnessen.presentation.presenter.record.RecordingSessionPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `RecordingSessionActivity$$PresentersBinder` : PresenterBinder<RecordingSessionActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<RecordingSessionActivity>> {
        val presenters = mutableListOf<PresenterField<RecordingSessionActivity>>()

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder : PresenterField<RecordingSessionActivity>("presenter", PresenterType.LOCAL, null, RecordingSessionPresenter::class.java) {

        override fun bind(activity: RecordingSessionActivity, presenter: MvpPresenter<*>) {
            // The unchecked cast works only because this descriptor declares
            // RecordingSessionPresenter as its presenter class.
            activity.presenter = presenter as RecordingSessionPresenter
        }

        override fun providePresenter(activity: RecordingSessionActivity): MvpPresenter<*> {
            return activity.providePresenter()
        }
    }
}
