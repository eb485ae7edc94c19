/*
 * Connects the presenter of AreaItemRecordingListActivity through the com.arellomobile.mvp (Moxy)
 * library. getPresenterFields returns one LOCAL field for ItemAreaRecordingDetailPresenter. The
 * library gets the instance from providePresenter, which delegates to the activity. It then passes
 * that instance to bind, which stores it in target.presenter.
 */
package ch.beldenex.schnessen.ui.activity.map

import ch.beldenex.schnessen.presentation.presenter.map.ItemAreaRecordingDetailPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `AreaItemRecordingListActivity$$PresentersBinder` : PresenterBinder<AreaItemRecordingListActivity>() {

    /**
     * The field name given here matches the activity property that bind assigns.
     */
    inner class presenterBinder : PresenterField<AreaItemRecordingListActivity>(
        "presenter", PresenterType.LOCAL, null, ItemAreaRecordingDetailPresenter::class.java
    ) {
        override fun bind(target: AreaItemRecordingListActivity, presenter: (MvpPresenter<*>?)) {
            // The cast assumes the library passes the same ItemAreaRecordingDetailPresenter that
            // providePresenter created.
            target.presenter = presenter as ItemAreaRecordingDetailPresenter
        }

        override fun providePresenter(delegated: AreaItemRecordingListActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<AreaItemRecordingListActivity>> {
        val presenters = ArrayList<PresenterField<AreaItemRecordingListActivity>>()
        presenters.add(presenterBinder())
        return presenters
    }
}
