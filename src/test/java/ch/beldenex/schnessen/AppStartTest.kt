package ch.beldenex.schnessen

import android.os.Looper
import ch.beldenex.schnessen.app.ScnessenApp
import ch.beldenex.schnessen.ui.activity.common.SplashActivity
import ch.beldenex.schnessen.ui.activity.common.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun firstStartShowsTheTutorialAfterTheSplash() {
        assertTrue(RuntimeEnvironment.getApplication() is ScnessenApp)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, next.component!!.className)
    }
}
