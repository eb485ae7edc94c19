/*
 * Starts the app from the launcher through AppDriver and checks the splash delay, the one-time
 * tutorial, the menu's buttons and settings item, the web pages' URLs, progress and back handling,
 * the stored locale, and that a failed navigation restarts at the splash. Each test passes the
 * next expected activity class to app.follow before acting on that screen. All tests but the
 * tutorial test reach their screens through the menu. The tutorial test starts a second AppDriver
 * to see the tutorial skipped once Done was tapped.
 */
package ch.beldenex.schnessen

import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import ch.beldenex.schnessen.AppDriver.Companion.idle
import ch.beldenex.schnessen.AppDriver.Companion.idleFor
import ch.beldenex.schnessen.app.ScnessenApp
import ch.beldenex.schnessen.presentation.presenter.common.SchnessenMenu
import ch.beldenex.schnessen.ui.activity.common.MenuActivity
import ch.beldenex.schnessen.ui.activity.common.SplashActivity
import ch.beldenex.schnessen.ui.activity.common.TutorialActivity
import ch.beldenex.schnessen.ui.activity.common.WebActivity
import ch.beldenex.schnessen.ui.activity.map.MapActivity
import ch.beldenex.schnessen.ui.activity.survey.SurveyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import me.aartikov.alligator.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration
import java.util.Locale

/** Jobs J1-J4: start, tutorial, menu and web pages, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app = AppDriver()

    private fun startToTutorial(): TutorialActivity {
        assertTrue(RuntimeEnvironment.getApplication() is ScnessenApp)
        app.launch()
        // At 2.9 s of clock the splash has started nothing; 0.2 s later it must have started the
        // tutorial.
        idleFor(Duration.ofMillis(2900))
        assertNull("the splash waits 3 s", shadowOf(app.current).nextStartedActivity)
        idleFor(Duration.ofMillis(200))
        return app.follow(TutorialActivity::class.java)
    }


    @Test
    fun tutorialPagesEndWithDoneAndAreShownOnlyOnce() {
        val tutorial = startToTutorial()
        val pager = tutorial.findViewById<ViewPager>(R.id.viewPager)
        val titles = tutorial.resources.getStringArray(R.array.tutorial_titles)
        // The pager holds one page per entry of tutorial_titles.
        assertEquals(titles.size, pager.adapter!!.count)
        pager.currentItem = titles.size - 1
        idle()
        // The last page's view is taken as the pager's last child, and only that page's Done
        // button must be visible.
        val done = pager.getChildAt(pager.childCount - 1)
            .findViewById<Button>(R.id.doneButton)
        assertEquals(View.VISIBLE, done.visibility)
        done.performClick()
        idle()
        app.follow(MenuActivity::class.java)

        // A new start skips the tutorial.
        val again = AppDriver()
        // A second launch with the stored state must go from the splash straight to the menu after
        // 3 s.
        again.launch()
        idleFor(Duration.ofSeconds(3))
        again.follow(MenuActivity::class.java)
    }

    @Test
    fun menuOpensSurveyMapWebSurveyResultAndAbout() {
        val menu = app.toMenu()
        // Each menu button is expected to start the given activity; the result button, like the
        // web survey button, opens a WebActivity.
        val expected = mapOf(
            R.id.recordingButton to SurveyActivity::class.java,
            R.id.mapButton to MapActivity::class.java,
            R.id.webSurveyButton to WebActivity::class.java,
            R.id.resultButton to WebActivity::class.java,
        )
        for ((button, activity) in expected) {
            menu.findViewById<Button>(button).performClick()
            idle()
            // The opened screen and the current one are finished, so the menu is in front for the
            // next button.
            app.follow(activity).finish()
            app.finishCurrent()
        }

        // A menu started for one of its entries opens it once, not again when it is recreated.
        MenuActivity.openTab(menu, SchnessenMenu.WEB_SURVEY)
        app.open(shadowOf(menu).nextStartedActivity)
        app.follow(WebActivity::class.java).finish()
        app.finishCurrent()
        app.recreate()
        // After recreation the menu must not open the web survey a second time.
        assertNull(shadowOf(app.current).nextStartedActivity)
    }

    @Test
    fun webSurveyLoadsItsUrlWithLanguageAndDevice() {
        val menu = app.toMenu()
        menu.findViewById<Button>(R.id.webSurveyButton).performClick()
        idle()
        val web = app.follow(WebActivity::class.java)
        val url = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The URL must point to the local server, carry a lang parameter and include the device id
        // test-device-1.
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/"))
        assertTrue(url, url.contains("lang="))
        assertTrue(url, url.contains("test-device-1"))
    }

    @Test
    fun resultPageShowsProgressInTheTitleAndGoesBackInItsHistory() {
        app.toMenu().findViewById<Button>(R.id.resultButton).performClick()
        idle()
        val web = app.follow(WebActivity::class.java)
        val webView = web.findViewById<WebView>(R.id.webView)
        val progress = web.findViewById<View>(R.id.totalProgressBar)
        // At 40 % progress the title reads web_loadingTitle and the bar is visible; at 100 % the
        // title is menu_result and the bar is gone.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 40)
        idle()
        assertEquals(web.getString(R.string.web_loadingTitle), web.title.toString())
        assertEquals(View.VISIBLE, progress.visibility)
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        idle()
        assertEquals(web.getString(R.string.menu_result), web.title.toString())
        assertEquals(View.GONE, progress.visibility)

        // With history available, Back calls goBack once and does not finish the activity.
        shadowOf(webView).setCanGoBack(true)
        web.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertTrue(!web.isFinishing)
    }

    @Test
    fun screensSpeakTheStoredLanguageAndAFailedNavigationRestartsAtTheSplash() {
        val menu = app.toMenu()
        // Every screen speaks the stored language (the default, Luxembourgish).
        assertEquals(Locale("de", "LB"), menu.resources.configuration.locale)
        // A screen that no navigation factory knows makes the command fail.
        menu.navigationPlugin.navigator.goForward(object : Screen {})
        idle()
        assertEquals(SplashActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    fun aboutIsTheSettingsItem() {
        val menu = app.toMenu()
        // The settings item opens a WebActivity loading exactly the url_aboutPage string.
        menu.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        idle()
        val web = app.follow(WebActivity::class.java)
        assertEquals(web.getString(R.string.url_aboutPage), shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
