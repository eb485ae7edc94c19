/*
 * Detects when the whole app goes to the background and comes back, and calls the subclass's
 * onBackground and onForeground hooks. The hidden signal arrives through onTrimMemory and the
 * return signal through onActivityResumed, so an instance must be registered both as activity
 * lifecycle callbacks and as component callbacks. The flag linking the two lives in the companion
 * object.
 */
package ch.beldenex.schnessen.app

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle

abstract class ForegroundActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    companion object {
        /**
         * Shared by every instance because it is in the companion object; it starts false, so the
         * first resume after launch does not fire onForeground.
         */
        private var isInBackground = false
        private const val TAG = "twtw"
    }

    /**
     * Only the first resume after the UI was hidden fires onForeground; later resumes while the
     * app stays visible do nothing.
     */
    override fun onActivityResumed(activity: Activity) {
        if (isInBackground) {
            onForeground()
            isInBackground = false
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
        // TRIM_MEMORY_UI_HIDDEN is sent when all of the app's UI has become invisible, so it
        // serves as the background signal; other trim levels are ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            onBackground()
            isInBackground = true
        }
    }

    abstract fun onBackground()

    abstract fun onForeground()
}
