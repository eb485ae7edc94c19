/*
 * Drives the Moxy delegate from an activity's lifecycle. It creates or restores presenters in
 * onCreate and attaches the view on start and resume unless attaching was delayed. It detaches the
 * view when state is saved, on stop and when the view is destroyed.
 */
package ch.beldenex.schnessen.presentation.view.plugin

import android.app.Activity
import android.os.Bundle

import ch.beldenex.schnessen.presentation.view.plugin.base.SimplePlugin

import com.arellomobile.mvp.MvpDelegate

/**
 * Binds the Moxy delegate to the activity lifecycle. Presenters are destroyed only when the
 * activity finishes, so they survive a recreation.
 */
class ActivityMoxyPlugin(private val activity: Activity) : SimplePlugin(), MoxyPlugin {

    override val mvpDelegate = MvpDelegate<Activity>(activity)

    private var attachingDelayed = false

    /**
     * After this, onStart and onResume skip attaching until attach() is called, which attaches at
     * once and clears the delay.
     */
    override fun delayAttaching() {
        attachingDelayed = true
    }

    override fun attach() {
        mvpDelegate.onAttach()
        attachingDelayed = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        if (!attachingDelayed) mvpDelegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        if (!attachingDelayed) mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvpDelegate.onSaveInstanceState(outState)
        // Detaching right after saving keeps commands away from a view whose state is already
        // saved. They wait in the view state until the next attach.
        mvpDelegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A destroy without finishing (e.g. a configuration change) keeps the presenters.
        if (activity.isFinishing) {
            mvpDelegate.onDestroy()
        }
    }

}
