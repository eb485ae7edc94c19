/*
 * Tells Moxy how to fill TutorialActivity's presenter property. getPresenterFields returns a
 * single PresenterField for "presenter", of LOCAL type with no tag. Its providePresenter asks the
 * activity's provideTutorialPresenter for a new instance. bind then writes the instance Moxy hands
 * back into the activity's lateinit field.
 */
package ch.beldenex.schnessen.ui.activity.common

import ch.beldenex.schnessen.presentation.presenter.common.TutorialPresenter

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

import java.util.ArrayList

class `TutorialActivity$$PresentersBinder` : PresenterBinder<TutorialActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<TutorialActivity>> {
        val presenterFields = ArrayList<PresenterField<TutorialActivity>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * "presenter" must match the property name, and the class argument must match the type cast in
     * bind.
     */
    inner class presenterBinder : PresenterField<TutorialActivity>("presenter", PresenterType.LOCAL, null, TutorialPresenter::class.java) {
        override fun bind(delegated: TutorialActivity, presenter: MvpPresenter<*>) {
            // This cast is unchecked, so a presenter of any other class would throw
            // ClassCastException.
            delegated.presenter = presenter as TutorialPresenter
        }

        override fun providePresenter(delegated: TutorialActivity): MvpPresenter<*> {
            return delegated.provideTutorialPresenter()
        }
    }
}
