/*
 * Tells Moxy which presenter property MapActivity has and how to fill it. getPresenterFields
 * returns a list with one field entry. That entry builds the presenter through the activity's
 * provideMapPresenter and stores it in the activity's presenter property through bind.
 */
package ch.beldenex.schnessen.ui.activity.map

import ch.beldenex.schnessen.presentation.presenter.map.MapPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

/**
 * [PresenterBinder] that binds the correct Moxy presenters to [MapActivity].
 */
class `MapActivity$$PresentersBinder` : PresenterBinder<MapActivity>() {

    override fun getPresenterFields(): List<PresenterField<MapActivity>> {
        val presenters = ArrayList<PresenterField<MapActivity>>()
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * Names the property "presenter", uses LOCAL type with no tag, and expects a MapPresenter.
     */
    inner class presenterBinder : PresenterField<MapActivity>("presenter", PresenterType.LOCAL, null, MapPresenter::class.java) {
        override fun bind(target: MapActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy hands over any other presenter type.
            target.presenter = presenter as MapPresenter
        }

        override fun providePresenter(delegateObject: MapActivity): MvpPresenter<*> =
            delegateObject.provideMapPresenter()
    }
}
