/*
 * Tells Moxy how to fill the presenter field of RoundsActivity. getPresenterFields returns a list
 * with one entry, and that entry creates the presenter through the activity's providePresenter and
 * then writes it back into activity.presenter.
 */
package ch.beldenex.schnessen.ui.activity.rounds

import ch.beldenex.schnessen.presentation.presenter.rounds.RoundsPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

class `RoundsActivity$$PresentersBinder` : PresenterBinder<RoundsActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<RoundsActivity>> {
        val presenterFields = mutableListOf<PresenterField<RoundsActivity>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * Describes the field named "presenter" with LOCAL type, a null tag and RoundsPresenter as its
     * class.
     */
    @Suppress("ClassNaming")
    inner class presenterBinder : PresenterField<RoundsActivity>(
        "presenter",
        PresenterType.LOCAL,
        null,
        RoundsPresenter::class.java
    ) {
        override fun bind(
            delegated: RoundsActivity?,
            presenter: MvpPresenter<*>) {

            // A null activity throws NullPointerException here, and a presenter of any other class
            // throws ClassCastException.
            delegated!!.presenter = presenter as RoundsPresenter
        }

        override fun providePresenter(delegated: RoundsActivity?): MvpPresenter<*> {
            // Creation is delegated to the activity, so the newGame flag it holds at that moment
            // decides the presenter's argument.
            return delegated!!.providePresenter()
        }
    }
}
