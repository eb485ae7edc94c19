/*
 * Drives a Moxy MvpDelegate from the lifecycle callbacks a fragment forwards to this plugin. The
 * delegate attaches on start and resume, unless delayAttaching was called first; in that case
 * attach() attaches it and clears the delay. It detaches on state save, stop and view destruction.
 * onDestroy destroys the delegate only when the fragment is actually going away, and not right
 * after its state was saved.
 */
package ch.beldenex.schnessen.presentation.view.plugin

import android.os.Bundle

import androidx.fragment.app.Fragment

import ch.beldenex.schnessen.presentation.view.plugin.base.SimplePlugin

import com.arellomobile.mvp.MvpDelegate

class FragmentMoxyPlugin(private val fragment: Fragment) : SimplePlugin(), MoxyPlugin {

    override val mvpDelegate = MvpDelegate<Fragment>(fragment)

    /**
     * Set when state is saved and cleared on start or resume, so onDestroy can tell a saved
     * fragment from a removed one.
     */
    private var isStateSaved = false
    private var attachingDelayed = false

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
        isStateSaved = false
        if (!attachingDelayed) mvpDelegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        isStateSaved = false
        if (!attachingDelayed) mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isStateSaved = true
        mvpDelegate.onSaveInstanceState(outState)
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
        val activity = fragment.activity
        // With no activity, or one that is finishing, nothing can restore the presenter, so it is
        // destroyed at once.
        if (activity == null || activity.isFinishing) {
            mvpDelegate.onDestroy()
            return
        }

        if (isStateSaved) {
            isStateSaved = false
            return
        }

        var anyParentIsRemoving = false
        var parent = fragment.parentFragment

        // Stops at the first ancestor being removed, since removing a parent also removes this
        // fragment.
        while (!anyParentIsRemoving && parent != null) {
            anyParentIsRemoving = parent.isRemoving
            parent = parent.parentFragment
        }

        if (fragment.isRemoving || anyParentIsRemoving) {
            mvpDelegate.onDestroy()
        }
    }

}
