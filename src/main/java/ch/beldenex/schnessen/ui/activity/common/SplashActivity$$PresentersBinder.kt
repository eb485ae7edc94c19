/*
 * Tells Moxy how to fill SplashActivity's launchPresenter field: a single local presenter field
 * tagged "launchPresenter", whose provider builds a new LaunchPresenter with no arguments and
 * whose bind casts the presenter it gets back to LaunchPresenter before assigning it.
 */
package ch.beldenex.schnessen.ui.activity.common

import ch.beldenex.schnessen.presentation.presenter.common.LaunchPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `SplashActivity$$PresentersBinder` : PresenterBinder<SplashActivity>() {
    override fun getPresenterFields(): List<PresenterField<SplashActivity>> =
            ArrayList<PresenterField<SplashActivity>>().apply { add(launchPresenterBinder()) }

    inner class launchPresenterBinder : PresenterField<SplashActivity>("launchPresenter", PresenterType.LOCAL, null, LaunchPresenter::class.java) {
        override fun bind(`object`: SplashActivity, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException if a presenter of another class is
            // passed.
            `object`.launchPresenter = presenter as LaunchPresenter
        }

        override fun providePresenter(`object`: SplashActivity): MvpPresenter<*> {
            return LaunchPresenter()
        }
    }
}
