/*
 * Links RecordingDetailFragment's presenter field to Moxy by reporting one local presenter field.
 * Its providePresenter uses the fragment's factory, and its bind writes the created presenter back
 * into the fragment.
 */
package ch.beldenex.schnessen.ui.fragment.map

import ch.beldenex.schnessen.presentation.presenter.map.RecordingItemDetailPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

public class `RecordingDetailFragment$$PresentersBinder` :
    PresenterBinder<RecordingDetailFragment>() {
    public inner class presenterBinder :
        PresenterField<RecordingDetailFragment>("presenter", PresenterType.LOCAL, null,
            RecordingItemDetailPresenter::class.java) {
        public override fun bind(target: RecordingDetailFragment, presenter: MvpPresenter<*>?) {
            // A null presenter or one of another type makes this cast throw.
            target.presenter = presenter as RecordingItemDetailPresenter
        }

        public override fun providePresenter(target: RecordingDetailFragment):
                MvpPresenter<*> = target.providePresenter()
    }

    /**
     * Every call builds a new list holding a new field object.
     */
    public override fun getPresenterFields(): List<PresenterField<RecordingDetailFragment>> {
        val list = ArrayList<PresenterField<RecordingDetailFragment>>()
        list.add(presenterBinder())
        return list
    }
}
