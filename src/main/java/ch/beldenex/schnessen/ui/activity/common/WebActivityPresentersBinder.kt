/*
 * Tells Moxy how to fill WebActivity's presenter property. getPresenterFields returns a single
 * LOCAL PresenterField, with no tag, for "presenter". Its providePresenter defers to the
 * activity's provideWebPresenter, and bind casts the instance Moxy supplies and stores it in the
 * lateinit field.
 */
package ch.beldenex.schnessen.ui.activity.common

import ch.beldenex.schnessen.presentation.presenter.common.WebPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `WebActivity$$PresentersBinder` : PresenterBinder<WebActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<WebActivity>> {
        val presenterFields = ArrayList<PresenterField<WebActivity>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * The name "presenter" must match the activity's property, and the class argument must match
     * the cast in bind.
     */
    inner class presenterBinder : PresenterField<WebActivity>("presenter", PresenterType.LOCAL, null, WebPresenter::class.java) {
        override fun bind(delegated: WebActivity, presenter: MvpPresenter<*>) {
            // This cast is unchecked, so any other presenter class throws ClassCastException.
            delegated.presenter = presenter as WebPresenter
        }

        override fun providePresenter(delegated: WebActivity): MvpPresenter<*> {
            return delegated.provideWebPresenter()
        }
    }
}
