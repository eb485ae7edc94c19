package ch.beldenex.schnessen

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import ch.beldenex.schnessen.ui.activity.common.MenuActivity
import ch.beldenex.schnessen.ui.activity.common.SplashActivity
import ch.beldenex.schnessen.ui.activity.common.TutorialActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Drives the app under Robolectric the way Android would: starts it at the launcher activity, then
 * follows each activity it starts (pausing the one below), hands activity results back down and
 * drops finished activities from its stack.
 */
class AppDriver {
    private val stack = ArrayList<ActivityController<out Activity>>()

    val current: Activity get() = stack.last().get()

    fun launch(): Activity {
        // A device has an id; Robolectric's host leaves it unset.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "test-device-1")
        }
        stack.add(Robolectric.buildActivity(SplashActivity::class.java).setup())
        return current
    }

    /** From the launcher over the splash (3 s) and the tutorial, left with Back, to the menu. */
    fun toMenu(): MenuActivity {
        launch()
        idleFor(Duration.ofSeconds(3))
        follow(TutorialActivity::class.java).onBackPressed()
        idle()
        return follow(MenuActivity::class.java)
    }

    /** Opens the activity the current one started last and returns it. */
    fun follow(): Activity {
        val intent = shadowOf(current).nextStartedActivity
        assertNotNull("no activity was started from ${current.javaClass.simpleName}", intent)
        return open(intent)
    }

    fun <T : Activity> follow(expected: Class<T>): T {
        val activity = follow()
        if (!expected.isInstance(activity)) fail("expected ${expected.simpleName} but got ${activity.javaClass.simpleName}")
        return expected.cast(activity)
    }

    fun open(intent: Intent): Activity {
        val previous = stack.lastOrNull()
        previous?.pause()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.add(controller)
        // The activity below is covered now; one that finished itself leaves the stack.
        if (previous != null) {
            previous.stop()
            if (previous.get().isFinishing) {
                stack.remove(previous)
                previous.destroy()
            }
        }
        idle()
        return current
    }

    /**
     * The current activity finished: it leaves, its result (if any) goes to the activity below,
     * which resumes.
     */
    fun finishCurrent(): Activity {
        val top = stack.removeAt(stack.size - 1)
        val shadow = shadowOf(top.get())
        top.pause()
        val below = stack.last()
        if (shadow.resultIntent != null || shadow.resultCode != 0) {
            val request = shadowOf(below.get()).nextStartedActivityForResult
            if (request != null) shadowOf(below.get()).receiveResult(request.intent, shadow.resultCode, shadow.resultIntent)
        }
        below.restart().resume()
        top.stop().destroy()
        idle()
        return current
    }

    /**
     * The current activity went back (CLEAR_TOP) to one below it: the activities above that one
     * leave, and it gets the intent (singleTop) while still stopped, as on a device, then resumes.
     */
    fun <T : Activity> followBackTo(expected: Class<T>): T {
        val intent = shadowOf(current).nextStartedActivity
        assertNotNull("no activity was started from ${current.javaClass.simpleName}", intent)
        assertTrue("not CLEAR_TOP: $intent", intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        val target = stack.indexOfLast { it.get().javaClass.name == intent.component!!.className }
        if (target < 0 || !expected.isInstance(stack[target].get())) fail("no ${expected.simpleName} below to go back to")
        stack.removeAt(stack.size - 1).pause().stop().destroy()
        while (stack.size > target + 1) stack.removeAt(stack.size - 1).destroy()
        stack.last().newIntent(intent).restart().resume()
        idle()
        return expected.cast(current)
    }

    /** The user leaves the app (all of its UI hidden) and comes back to the current screen. */
    fun leaveAndReturn() {
        val top = stack.last()
        top.pause().stop()
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        top.restart().resume()
        idle()
    }

    /** The current activity is recreated, as when the device is turned. */
    fun recreate() {
        stack.last().recreate()
        idle()
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        fun idleFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

        /** Work on real threads (network, geocoding) ends on the main looper: wait for it, bounded. */
        fun waitUntil(what: String, timeoutMs: Long = 10000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < end) {
                idle()
                if (condition()) return
                Thread.sleep(20)
            }
            fail("timed out waiting for $what")
        }
    }
}
