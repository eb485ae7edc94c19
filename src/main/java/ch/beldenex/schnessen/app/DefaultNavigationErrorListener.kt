/*
 * Reports a failed navigation command to Crashlytics and restarts the app at SplashActivity, so
 * the user lands on a fresh entry screen; a null exception is ignored, with nothing logged and no
 * restart.
 */
package ch.beldenex.schnessen.app

import android.content.Context
import android.content.Intent

import ch.beldenex.schnessen.ui.activity.common.SplashActivity

import com.crashlytics.android.Crashlytics

import me.aartikov.alligator.NavigationErrorListener
import me.aartikov.alligator.exceptions.CommandExecutionException

class DefaultNavigationErrorListener(
    private val context: Context
) : NavigationErrorListener {

    override fun onNavigationError(e: CommandExecutionException?) {
        if (e != null) {
            Crashlytics.logException(e)

            val intent = Intent(context, SplashActivity::class.java)
            // NEW_TASK lets startActivity work from a non-activity context, and CLEAR_TOP removes
            // any activities above an existing SplashActivity in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

}
