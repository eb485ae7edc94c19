/*
 * Tells Moxy which presenter property RecordingAreasDetailActivity has and how to create and set
 * it. The one field entry in the list uses LOCAL type with no tag. Its providePresenter asks the
 * activity's providePresenter, which builds the presenter from the AreaDetailScreen's area. Its
 * bind casts the result and stores it in the activity's lateinit presenter property.
 */
package ch.beldenex.schnessen.ui.activity.map

import ch.beldenex.schnessen.presentation.presenter.map.RecordingAreasDetailPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * [PresenterBinder] that binds the correct Moxy presenters to [RecordingAreasDetailActivity].
 */
class `RecordingAreasDetailActivity$$PresentersBinder` : PresenterBinder<RecordingAreasDetailActivity>() {

    override fun getPresenterFields(): List<PresenterField<RecordingAreasDetailActivity>> {
        val presenters = ArrayList<PresenterField<RecordingAreasDetailActivity>>()
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<RecordingAreasDetailActivity>("presenter", PresenterType.LOCAL, null, RecordingAreasDetailPresenter::class.java) {
        override fun bind(target: RecordingAreasDetailActivity, presenter: MvpPresenter<*>) {
            // Any presenter that is not a RecordingAreasDetailPresenter makes this cast throw.
            target.presenter = presenter as RecordingAreasDetailPresenter
        }

        override fun providePresenter(delegateObject: RecordingAreasDetailActivity): MvpPresenter<*> =
            delegateObject.providePresenter()
    }
}
