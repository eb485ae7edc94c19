/*
 * Lets the MVP library find and fill the fragment's one presenter field. getPresenterFields
 * returns a list with a single PresenterField entry. That entry creates the presenter through the
 * fragment's providePresenter and assigns it back to the fragment's presenter field.
 */
package ch.beldenex.schnessen.ui.fragment.record

import ch.beldenex.schnessen.presentation.presenter.record.RecordingPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `RecordingFragment$$PresentersBinder` : PresenterBinder<RecordingFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<RecordingFragment>> {
        val fields = ArrayList<PresenterField<RecordingFragment>>()
        fields.add(presenterBinder())
        return fields
    }

    /**
     * Describes the field named "presenter" with LOCAL type, a null tag and the RecordingPresenter
     * class. bind casts the supplied presenter, so a presenter of another class throws
     * ClassCastException.
     */
    inner class presenterBinder() : PresenterField<RecordingFragment>("presenter", PresenterType.LOCAL, null, RecordingPresenter::class.java) {
        override fun bind(delegated: RecordingFragment, presenter: MvpPresenter<*>) {
            delegated.presenter = presenter as RecordingPresenter
        }

        override fun providePresenter(delegated: RecordingFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
