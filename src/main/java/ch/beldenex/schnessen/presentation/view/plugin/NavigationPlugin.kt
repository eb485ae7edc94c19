/*
 * Connects the activity to alligator navigation and routes back presses and screen results. It
 * builds a NavigationContext from its settable fields in onResume and hands it to the injected
 * binder, then unbinds in onPause, so a context is bound only while the activity is resumed.
 * Fields changed while resumed take effect only after rebind(). Back presses go first to the
 * fragment in containerId, then to the navigator. Activity results pass through the
 * ScreenResultResolver and come back through onScreenResult to both the activity and that
 * fragment.
 */
package ch.beldenex.schnessen.presentation.view.plugin

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ch.beldenex.schnessen.app.DefaultNavigationErrorListener
import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.presentation.view.plugin.base.SimplePlugin
import ch.beldenex.schnessen.ui.interfaces.OnBackPressedListener

import javax.inject.Inject

import me.aartikov.alligator.DialogAnimationProvider
import me.aartikov.alligator.DialogShowingListener
import me.aartikov.alligator.NavigationContext
import me.aartikov.alligator.NavigationContextBinder
import me.aartikov.alligator.NavigationErrorListener
import me.aartikov.alligator.Navigator
import me.aartikov.alligator.Screen
import me.aartikov.alligator.ScreenResult
import me.aartikov.alligator.ScreenResultListener
import me.aartikov.alligator.ScreenResultResolver
import me.aartikov.alligator.ScreenSwitcher
import me.aartikov.alligator.ScreenSwitchingListener
import me.aartikov.alligator.TransitionAnimationProvider
import me.aartikov.alligator.TransitionListener

class NavigationPlugin(val activity: AppCompatActivity) : SimplePlugin(), ScreenResultListener {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var screenResultResolver: ScreenResultResolver

    @Inject
    lateinit var binder: NavigationContextBinder

    /**
     * When null, back presses and screen results use the activity's supportFragmentManager to find
     * the container fragment.
     */
    var fragmentManager: FragmentManager? = null

    var containerId: Int = 0

    var screenSwitcher: ScreenSwitcher? = null

    var transitionAnimationProvider: TransitionAnimationProvider? = null

    var dialogAnimationProvider: DialogAnimationProvider? = null

    var transitionListener: TransitionListener? = null

    var dialogShowingListener: DialogShowingListener? = null

    var screenSwitchingListener: ScreenSwitchingListener? = null

    /**
     * Unlike the other listeners this one has a default value; it is read only when a context is
     * built.
     */
    var navigationErrorListener: NavigationErrorListener? = DefaultNavigationErrorListener(activity)

    /**
     * True only between onResume and onPause, so rebind() outside that window is ignored.
     */
    private var canRebind = false

    init {
        // Fills the lateinit fields, which must happen before any callback uses them.
        DependencyManager.appComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        bind()
        canRebind = true
    }

    override fun onPause() {
        // Cleared first so that rebind() does nothing once the activity is no longer resumed.
        canRebind = false
        unbind()
        super.onPause()
    }

    override fun onBackPressed(): Boolean {
        val fragment: Fragment? = (fragmentManager ?: activity.supportFragmentManager).findFragmentById(containerId)

        // A fragment returning true has consumed the press; otherwise the navigator goes back, and
        // true is returned either way.
        if (fragment is OnBackPressedListener && fragment.onBackPressed()) {
            return true
        }

        navigator.goBack()

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes this plugin as the listener, so resolved results arrive in onScreenResult below.
        screenResultResolver.handleActivityResult(requestCode, resultCode, data, this)
    }

    /**
     * The activity and the current container fragment each receive the result, but only if they
     * implement ScreenResultListener.
     */
    override fun onScreenResult(screenClass: Class<out Screen>, result: ScreenResult?) {
        (activity as? ScreenResultListener)?.onScreenResult(screenClass, result)
        ((fragmentManager ?: activity.supportFragmentManager).findFragmentById(containerId) as? ScreenResultListener)
            ?.onScreenResult(screenClass, result)
    }

    private fun bind() {
        NavigationContext.Builder(activity)
                .fragmentManager(fragmentManager)
                .containerId(containerId)
                .screenSwitcher(screenSwitcher)
                .transitionAnimationProvider(transitionAnimationProvider)
                .dialogAnimationProvider(dialogAnimationProvider)
                .transitionListener(transitionListener)
                .dialogShowingListener(dialogShowingListener)
                .screenSwitchingListener(screenSwitchingListener)
                .navigationErrorListener(navigationErrorListener)
                .build()
                .also { binder.bind(it) }
    }

    private fun unbind() {
        binder.unbind()
    }

    /**
     * Call after changing the fields above while resumed, so a new context is built from their
     * current values.
     */
    fun rebind() {
        if (canRebind) {
            bind()
        }
    }
}
