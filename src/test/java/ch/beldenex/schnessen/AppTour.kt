package ch.beldenex.schnessen

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.beldenex.schnessen.AppDriver.Companion.idle
import ch.beldenex.schnessen.AppDriver.Companion.idleFor
import localserver.LocalServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * The README's start command (not part of `mvn test`): starts the local server, launches the app
 * in Robolectric from SplashActivity and prints each screen it reaches, from the splash to the menu.
 */
@RunWith(RobolectricTestRunner::class)
class AppTour {
    @Before fun startServer() { LocalServer.start(8765) }

    @After fun stopServer() = LocalServer.stop()

    @Test
    fun tour() {
        val app = AppDriver()
        show(app.launch())
        idleFor(Duration.ofSeconds(3))
        val tutorial = app.follow()
        show(tutorial)
        tutorial.onBackPressed()
        idle()
        show(app.follow())
    }

    private fun show(activity: Activity) {
        val texts = ArrayList<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        println("== ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
    }
}
