/*
 * Runs the map screens end to end in Robolectric against a local HTTP server on port 8765. Each
 * test first seeds that server through its own POST endpoints: a survey for an area, then one
 * multipart recording per item tied to that survey's id. It then drives the app through AppDriver
 * from the launcher to the map and checks pins, area tabs, item lists and playback. serveOnly
 * replaces the server with a bare HttpServer on the same port that answers every request with one
 * fixed body, and stopServer stops whichever of the two is running. Taps are real touch events at
 * projected marker positions, and private fields are read by reflection to check transition and
 * play-button state.
 */
package ch.beldenex.schnessen

import android.app.Activity
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beldenex.schnessen.AppDriver.Companion.idle
import ch.beldenex.schnessen.AppDriver.Companion.idleFor
import ch.beldenex.schnessen.AppDriver.Companion.waitUntil
import ch.beldenex.schnessen.presentation.view.map.PinBitmapGenerator
import ch.beldenex.schnessen.ui.activity.map.AreaItemRecordingListActivity
import ch.beldenex.schnessen.ui.activity.map.MapActivity
import ch.beldenex.schnessen.ui.activity.map.RecordingAreasDetailActivity
import ch.beldenex.schnessen.ui.activity.survey.SurveyActivity
import ch.beldenex.schnessen.ui.fragment.map.RecordingDetailFragment
import ch.beldenex.schnessen.ui.view.record.PlayStopView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.tabs.TabLayout
import com.sun.net.httpserver.HttpServer
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.time.Duration
import java.net.URL

/** Jobs J14-J16: the map of recorded areas, an area's items and listening to its recordings. */
@RunWith(RobolectricTestRunner::class)
class MapFlowTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with its own empty
     * activity stack.
     */
    private val app = AppDriver()
    /**
     * Host and port must match LocalServer.start(8765), serveOnly and the media URLs used below;
     * changing one means changing all of them.
     */
    private val api = "http://127.0.0.1:8765/api/v1/"
    /**
     * Reassigned when a test restarts the server, because a later synchronized block and the stop
     * both need the running instance.
     */
    private var server: LocalServer? = null
    /**
     * Set only by serveOnly. Stopping it with delay 0 releases the port at once, so the next
     * test's LocalServer.start can bind it.
     */
    private var otherServer: HttpServer? = null

    @Before
    fun startServer() {
        server = LocalServer.start(8765)
    }

    @After
    fun stopServer() {
        LocalServer.stop()
        // Null unless serveOnly ran, in which case the safe call does nothing.
        otherServer?.stop(0)
    }

    /** Another user's survey in [area] and one recording per item, as the app would send them. */
    private fun seed(area: String, lat: Double, lng: Double, vararg items: Long) {
        // User and area coordinates are both set to the seeded point, and the tests expect each
        // pin at exactly that latitude and longitude.
        val survey = """{"device_id":"other","answers":[102,111],"comment":"","platform":1,
            "location":{"user_country_name":"Lëtzebuerg","user_area_name":"$area","country_name":"Lëtzebuerg",
            "area_name":"$area","user_lat":$lat,"user_lng":$lng,"area_lat":$lat,"area_lng":$lng}}"""
        // Takes the first run of digits in the response as the survey id. A response with no
        // digits makes !! throw, and an earlier number in the response would be taken instead.
        val id = Regex("\\d+").find(post("survey/results/", "application/json", survey.toByteArray()))!!.value
        for (item in items) {
            // A fresh body for each item, so every request carries exactly one recording.
            val body = ByteArrayOutputStream()
            fun part(name: String, value: ByteArray, file: String = "") {
                // Each part is the boundary line --b0, its Content-Disposition header, an empty
                // line and then the value followed by CRLF. The file argument adds a filename only
                // to the recording part.
                body.write("--b0\r\nContent-Disposition: form-data; name=\"$name\"$file\r\n\r\n".toByteArray())
                body.write(value + "\r\n".toByteArray())
            }
            // The upload is 44 bytes: four text bytes followed by 40 zero bytes, sent under the
            // name r.wav.
            part("recording", "RIFF".toByteArray() + ByteArray(40), "; filename=\"r.wav\"")
            part("app_locale", "lb".toByteArray())
            part("recording_item", "$item".toByteArray())
            part("survey_result", id.toByteArray())
            part("session_id", "s1".toByteArray())
            // The closing boundary must use the same b0 as the Content-Type given to post, or the
            // server cannot split the parts.
            body.write("--b0--\r\n".toByteArray())
            post("recordings/results/", "multipart/form-data; boundary=b0", body.toByteArray())
        }
    }

    private fun post(path: String, type: String, body: ByteArray): String {
        val connection = URL(api + path).openConnection() as HttpURLConnection
        // Setting doOutput allows a request body; the body is sent when the stream is written and
        // closed by use.
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", type)
        connection.outputStream.use { it.write(body) }
        // Any status other than 200 fails the test before the response body is read.
        assertEquals(200, connection.responseCode)
        // Kotlin's String(ByteArray) decodes as UTF-8, so the survey JSON with non-ASCII names
        // comes back intact.
        return connection.inputStream.use { String(it.readBytes()) }
    }

    /** From here on the app's address answers every request with [body], as a server where nothing was recorded. */
    private fun serveOnly(body: String) {
        // The local server must release the port before a new server can bind the same address.
        LocalServer.stop()
        otherServer = HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0).apply {
            // The context path "/" matches every request path, so every endpoint of the app gets
            // the same answer.
            createContext("/") { exchange ->
                exchange.sendResponseHeaders(200, body.length.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
        }
    }

    private fun toMap(): MapActivity {
        // The click records a start intent; idle lets it be recorded before follow reads it.
        app.toMenu().findViewById<Button>(R.id.mapButton).performClick()
        idle()
        return app.follow(MapActivity::class.java)
    }

    private fun mapOf(activity: MapActivity): GoogleMap {
        var map: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment).getMapAsync { map = it }
        // Running the main looper delivers the callback; without this step map is still null and
        // !! throws.
        idle()
        return map!!
    }

    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        // DOWN and UP at the same point 50 ms apart form a tap that the map view turns into a
        // click.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun tapMarker(activity: MapActivity, map: GoogleMap, marker: Marker) {
        // Converts the marker's coordinates to pixels within the map view.
        val point = map.projection.toScreenLocation(marker.position)
        // A marker's default anchor is the bottom centre of its icon, so tapping 4 px above that
        // point lands inside the pin.
        tap(activity.supportFragmentManager.findFragmentById(R.id.mapFragment)!!.requireView(), point.x.toFloat(), point.y - 4f)
    }

    /** Taps the area's pin, then its info window: the area opens. */
    private fun openArea(activity: MapActivity, map: GoogleMap, marker: Marker): RecordingAreasDetailActivity {
        tapMarker(activity, map, marker)
        // Bounds exist only while the info window is shown, which the pin tap just did; otherwise
        // !! fails.
        val window = map.getInfoWindowBounds(marker)!!
        tap(activity.supportFragmentManager.findFragmentById(R.id.mapFragment)!!.requireView(), window.exactCenterX(), window.exactCenterY())
        val detail = app.follow(RecordingAreasDetailActivity::class.java)
        // The progress facade stops being visible once the area's items have loaded or failed.
        waitUntil("area items") { detail.findViewById<View>(R.id.progressViewFacade).visibility != View.VISIBLE }
        return detail
    }

    private fun mapWithPins(count: Int): Pair<MapActivity, GoogleMap> {
        val activity = toMap()
        val map = mapOf(activity)
        // Waits for exactly count markers, so surplus pins also keep the wait going until it times
        // out.
        waitUntil("$count pins") { map.markers.size == count }
        return activity to map
    }

    private fun tabTitles(detail: Activity): List<String> =
        detail.findViewById<TabLayout>(R.id.tabs).let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    private fun rows(detail: RecordingAreasDetailActivity, tab: Int): RecyclerView {
        detail.findViewById<TabLayout>(R.id.tabs).getTabAt(tab)!!.select()
        idle()
        // Matching on ":" plus the index means tab 1 does not pick a tag that ends in 11. first
        // throws if the fragment for that tab has not been created yet, which is why the tab is
        // selected and the looper idled before.
        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<RecordingDetailFragment>()
            .first { it.tag!!.endsWith(":$tab") }
        return fragment.requireView().findViewById(R.id.recyclerView)
    }

    private fun openItem(detail: RecordingAreasDetailActivity, tab: Int, row: Int): AreaItemRecordingListActivity {
        // row is a child index among the views on screen, not an adapter position.
        rows(detail, tab).getChildAt(row).performClick()
        idle()
        return app.follow(AreaItemRecordingListActivity::class.java)
    }

    private fun snackbarText(activity: Activity): String? {
        idle()
        // Returns null when no snackbar is shown; idle first lets a pending snackbar be added to
        // the window.
        return activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    /**
     * Reads private framework fields: true while the activity holds back its enter transition. A
     * screen stuck in that state would never finish appearing.
     */
    private fun enterPostponed(activity: Activity): Boolean =
        ReflectionHelpers.getField(ReflectionHelpers.getField<Any>(activity, "mActivityTransitionState"), "mIsEnterPostponed")

    /** The play button's shape, and whether it spins. */
    private fun look(button: View) =
        ReflectionHelpers.getField<PlayStopView.Shape>(button, "mShape") to ReflectionHelpers.getField<Boolean>(button, "mAnimation")

    /** The row's holder is bound to the recording at [position], as when the list reuses it. */
    @Suppress("UNCHECKED_CAST")
    private fun rebind(list: RecyclerView, row: Int, position: Int) =
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(list.getChildViewHolder(list.getChildAt(row)), position)

    @Test
    fun mapShowsOnePinPerAreaAtTheDefaultCameraAndTheAddButtonOpensTheSurvey() {
        // Items 1 and 11 in one area and item 2 in another give two pins that are far enough apart
        // to stay separate at the default zoom.
        seed("Esch-Uelzecht", 49.4958, 5.9806, 1, 11)
        seed("Ettelbréck", 49.8475, 6.1042, 2)
        val activity: MapActivity
        // The block must end before mapOf and the wait for pins, since the pins can only arrive
        // once the server answers.
        synchronized(server!!) {
            // The server holds the answer: the map is loading.
            activity = toMap()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressViewFacade).visibility)
            assertFalse(activity.findViewById<View>(R.id.addFab).isShown)
        }
        val map = mapOf(activity)
        waitUntil("pins") { map.markers.size == 2 }
        assertEquals(setOf(LatLng(49.4958, 5.9806), LatLng(49.8475, 6.1042)), map.markers.map { it.position }.toSet())
        // Each pin is its area's count drawn by the app, not the default marker.
        assertTrue(map.markers.all { it.icon.bitmap != null })
        // The camera starts at this fixed point and zoom 9 whatever pins exist, not fitted to
        // them.
        assertEquals(LatLng(49.780377, 6.089361), map.cameraPosition.target)
        assertEquals(9f, map.cameraPosition.zoom)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressViewFacade).visibility)
        assertTrue(activity.findViewById<View>(R.id.addFab).isShown)
        // A pinch to another zoom renders the pins again, with their names.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(map.cameraPosition.target, 8f))
        idle()
        assertEquals(setOf("Esch-Uelzecht", "Ettelbréck"), map.markers.map { it.snippet }.toSet())
        assertTrue(map.markers.all { it.title == "Lëtzebuerg" })

        activity.findViewById<View>(R.id.addFab).performClick()
        idle()
        app.follow(SurveyActivity::class.java)
    }

    @Test
    fun failedLoadShowsTheErrorWhoseRetryLoadsAgain() {
        // With no server running, the first load of the map fails.
        LocalServer.stop()
        val activity = toMap()
        val map = mapOf(activity)
        waitUntil("error") { snackbarText(activity) != null }
        assertEquals(activity.getString(R.string.errorMessage_networkUnknown), snackbarText(activity))
        assertTrue(map.markers.isEmpty())

        // The server is restarted and reassigned, then one area is seeded, so the retry can find
        // exactly one pin.
        server = LocalServer.start(8765)
        seed("Esch-Uelzecht", 49.4958, 5.9806, 1)
        // The snackbar's action button is what triggers the second load.
        activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        waitUntil("pins after retry") { map.markers.size == 1 }
    }

    @Test
    fun nearbyAreasShareOnePinThatOpensIntoTheirOwn() {
        // Five areas 0.01 degrees of latitude apart, each with two items, are close enough to
        // merge into one pin at the default zoom.
        for (i in 0 until 5) seed("Duerf $i", 49.6 + i * 0.01, 6.1, 1, 11)
        val (activity, map) = mapWithPins(1)
        // A cluster's label is the bucket of the recordings it holds: exact below 10, then "n+".
        val pins = PinBitmapGenerator(activity)
        // 19 shows as 10+ and 24 as 20+, so the label is a lower bound rather than the rounded
        // count.
        assertEquals(listOf("9", "10+", "10+", "20+", "1000+"), listOf(9, 10, 19, 24, 5000).map { pins.getClusterText(pins.getBucket(it)) })

        // Tapping the cluster zooms in until the five areas show as separate pins.
        tapMarker(activity, map, map.markers[0])
        waitUntil("one pin per area") { map.markers.size == 5 }
        assertTrue(map.cameraPosition.zoom > 9f)
    }

    @Test
    fun areaShowsItsTextAndImageItemsInTabsAndATextItemItsRecordings() {
        // Three items in one area: the assertions below expect two of them in the text tab and one
        // in the image tab.
        seed("Esch-Uelzecht", 49.4958, 5.9806, 1, 11, 21)
        val (activity, map) = mapWithPins(1)
        assertEquals("Lëtzebuerg" to "Esch-Uelzecht", map.markers[0].title to map.markers[0].snippet)
        val detail = openArea(activity, map, map.markers[0])
        assertEquals("Esch-Uelzecht", detail.title)
        assertEquals(listOf(detail.getString(R.string.mapPinType_text), detail.getString(R.string.mapPinType_images)), tabTitles(detail))
        val texts = rows(detail, 0)
        assertEquals(listOf("Päiperlek", "Moien, wéi geet et?"),
            (0 until texts.childCount).map { texts.getChildAt(it).findViewById<TextView>(R.id.themeTextView).text.toString() })
        assertEquals(1, rows(detail, 1).childCount)

        val list = openItem(detail, 0, 0)
        val header = list.findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0) as TextView
        assertEquals("Päiperlek", header.text.toString())
        // A text item has no picture to wait for, so its enter transition must not stay postponed.
        assertFalse(enterPostponed(list))
        waitUntil("recordings") { list.findViewById<RecyclerView>(R.id.recyclerView).childCount == 1 }
        assertEquals(View.GONE, list.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun areaWithOnlyPicturesPlaysItsRecordingsAndStopsOnASecondTap() {
        // Two surveys in the same area: item 2 is recorded twice and item 3 once, so the area has
        // two image items, and item 2 lists two recordings.
        seed("Ettelbréck", 49.8475, 6.1042, 2, 3)
        seed("Ettelbréck", 49.8475, 6.1042, 2)
        val players = ArrayList<MediaPlayer>()
        // Collects every MediaPlayer the app creates, so the test can require that playback uses a
        // single one.
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        // Each MediaInfo gives a 2000 ms duration and the given preparation delay in ms, for
        // recordings 1 to 3. media(0) prepares at once, and media(500) makes preparing take half a
        // second.
        val media = { delay: Int -> for (id in 1..3) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:8765/media/recordings/$id.wav"), ShadowMediaPlayer.MediaInfo(2000, delay)) }
        media(0)
        val (activity, map) = mapWithPins(1)
        val detail = openArea(activity, map, map.markers[0])
        assertEquals(listOf(detail.getString(R.string.mapPinType_images)), tabTitles(detail))
        assertEquals(2, rows(detail, 0).childCount)

        val list = openItem(detail, 0, 0)
        val recordings = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("recordings") { recordings.childCount == 2 }
        val picture = list.findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0) as ImageView
        // The picture loads asynchronously; the enter transition is released once it is shown.
        waitUntil("picture") { !enterPostponed(list) }
        assertTrue(picture.drawable != null)
        val row = recordings.getChildAt(1)
        assertTrue(row.findViewById<TextView>(R.id.surveySummaryTextView).text.startsWith("Ettelbréck, Lëtzebuerg\n"))
        assertTrue(row.findViewById<TextView>(R.id.dateTextView).text.matches(Regex("\\d{4}-\\d\\d-\\d\\dT.*")))

        val play = row.findViewById<View>(R.id.playButton)
        play.performClick()
        idle()
        // single() fails if the tap created no player or more than one.
        val player = shadowOf(players.single())
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        assertEquals(DataSource.toDataSource("http://127.0.0.1:8765/media/recordings/3.wav"), player.dataSource)
        play.performClick()
        idle()
        // A second tap on the same row stops playback and leaves the player back in IDLE.
        assertEquals(ShadowMediaPlayer.State.IDLE, player.state)

        // Stopped, the row shows play when it is bound again.
        rebind(recordings, 1, 1)
        assertEquals(PlayStopView.Shape.PLAY to false, look(play))
        // A row bound again while its recording prepares gets the stop shape once it plays.
        media(500)
        val other = recordings.getChildAt(0).findViewById<View>(R.id.playButton)
        other.performClick()
        // The rebind happens before any idle, that is while the recording is still preparing.
        rebind(recordings, 0, 0)
        // One second covers the 500 ms preparation, so playback has started by the check.
        idleFor(Duration.ofSeconds(1))
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        assertEquals(PlayStopView.Shape.STOP to false, look(other))
        // Reused for the other recording, the row plays that one.
        rebind(recordings, 0, 1)
        assertEquals(PlayStopView.Shape.PLAY to false, look(other))
        other.performClick()
        idleFor(Duration.ofSeconds(1))
        // The same single player is reused and now plays position 1's recording.
        assertEquals(DataSource.toDataSource("http://127.0.0.1:8765/media/recordings/3.wav"), player.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
    }

    @Test
    fun recordingsNeedTheNetworkToLoadAndToPlay() {
        seed("Esch-Uelzecht", 49.4958, 5.9806, 11)
        val (activity, map) = mapWithPins(1)
        val detail = openArea(activity, map, map.markers[0])
        val list = openItem(detail, 0, 0)
        val recordings = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("recordings") { recordings.childCount == 1 }
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A null active network makes the app see no connection, so playing must fail before any
        // request is sent.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        recordings.getChildAt(0).findViewById<View>(R.id.playButton).performClick()
        assertEquals(list.getString(R.string.errorMessage_networkNoConnection), snackbarText(list))

        // Finishing the list and popping it returns the driver to the area screen, which is then
        // asked for the same item again.
        list.finish()
        app.finishCurrent()
        // With the server stopped, loading that item's recordings fails.
        LocalServer.stop()
        val failed = openItem(detail, 0, 0)
        waitUntil("error") { snackbarText(failed) != null }
        assertEquals(failed.getString(R.string.errorMessage_networkUnknown), snackbarText(failed))
        // On failure both the list and the progress bar are hidden, leaving only the snackbar.
        assertEquals(View.GONE, failed.findViewById<View>(R.id.recyclerView).visibility)
        assertEquals(View.GONE, failed.findViewById<View>(R.id.progressBar).visibility)
        assertFalse(enterPostponed(failed))
    }

    @Test
    fun itemWithoutRecordingsAndAreaWithoutItemsShowNothingToList() {
        seed("Esch-Uelzecht", 49.4958, 5.9806, 11)
        val (activity, map) = mapWithPins(1)
        val detail = openArea(activity, map, map.markers[0])
        // From here every request returns an empty JSON array: the item then has no recordings,
        // and the area reopened later has no items.
        serveOnly("[]")
        val list = openItem(detail, 0, 0)
        waitUntil("empty list") { list.findViewById<View>(R.id.noContentTextView).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.findViewById<View>(R.id.progressBar).visibility)
        assertFalse(enterPostponed(list))

        list.finish()
        app.finishCurrent()
        detail.finish()
        app.finishCurrent()
        // The map activity and its marker are still the ones from before, so the same pin is
        // tapped again.
        val empty = openArea(activity, map, map.markers[0])
        assertEquals(emptyList<String>(), tabTitles(empty))
        // An empty answer shows no tabs and no error snackbar, so an empty area is not treated as
        // an error.
        assertNull(snackbarText(empty))
    }
}
