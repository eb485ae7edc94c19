/*
 * Tells Moxy how to fill MenuActivity's presenter field: one local presenter field tagged
 * "presenter", whose provider builds a new MenuPresenter and whose bind casts the presenter it
 * gets and assigns it.
 */
package ch.beldenex.schnessen.ui.activity.common

import ch.beldenex.schnessen.presentation.presenter.common.MenuPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `MenuActivity$$PresentersBinder` : PresenterBinder<MenuActivity>() {
    override fun getPresenterFields(): List<PresenterField<MenuActivity>> =
            ArrayList<PresenterField<MenuActivity>>().apply { add(presenterBinder()) }

    inner class presenterBinder : PresenterField<MenuActivity>("presenter", PresenterType.LOCAL, null, MenuPresenter::class.java) {
        override fun bind(`object`: MenuActivity, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException if a presenter of another class is
            // passed.
            `object`.presenter = presenter as MenuPresenter
        }

        override fun providePresenter(`object`: MenuActivity): MvpPresenter<*> = MenuPresenter()
    }
}
