/*
 * Drives the app under Robolectric from the menu through the survey confirmation into the rounds
 * list and recording sessions, against a LocalServer started on port 8765 before each test and
 * stopped after it. Helpers seed the server over HTTP with OkHttp (a submitted survey, earlier
 * uploads) and write the matching survey id and answers into the app's shared preferences.
 * surveySubmittedEarlier must therefore run before recordedEarlier, wav or recorded, which all use
 * surveyId. A fake microphone installed through ShadowAudioRecord feeds a fixed sample pattern and
 * reports its count in the shared heard counter, which startRecording resets and waits on. Tests
 * then check view state, the WAV files under filesDir, the server's stored uploads and the dialogs
 * shown.
 */
package ch.beldenex.schnessen

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.media.AudioRecord
import androidx.appcompat.app.AlertDialog
import android.widget.ImageView
import android.widget.ViewFlipper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beldenex.schnessen.AppDriver.Companion.idle
import ch.beldenex.schnessen.AppDriver.Companion.idleFor
import ch.beldenex.schnessen.AppDriver.Companion.waitUntil
import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.ui.activity.common.MenuActivity
import ch.beldenex.schnessen.ui.activity.record.RecordingSessionActivity
import ch.beldenex.schnessen.ui.activity.rounds.RoundsActivity
import ch.beldenex.schnessen.ui.activity.common.WebActivity
import ch.beldenex.schnessen.ui.activity.survey.SurveyActivity
import ch.beldenex.schnessen.ui.fragment.record.RecordingFragment
import ch.beldenex.schnessen.ui.view.record.DialectRecordView
import localserver.LocalServer
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.LockSupport

/** Jobs J11-J13: rounds, recording a round, leaving a session; from the launcher against the local server. */
@RunWith(RobolectricTestRunner::class)
class RoundsRecordingTest {
    private val app = AppDriver()
    private val http = OkHttpClient()
    /**
     * Base URL of the local server's API; its port must match the one passed to LocalServer.start
     * in setUp and in aFailedUploadIsRetriedFromTheSnackbar.
     */
    private val api = "http://127.0.0.1:8765/api/v1/"
    /**
     * Id the server returned for the seeded survey result; it stays 0 until surveySubmittedEarlier
     * runs, and both the upload form and the expected WAV file name depend on it.
     */
    private var surveyId = 0L
    /**
     * Instance returned by start; only uploadedSessionIds reads it, through reflection, while
     * stopping goes through LocalServer.stop.
     */
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = LocalServer.start(8765)
        // A new process starts without the recording graph of an earlier one.
        DependencyManager.clearRecordingComponent()
    }

    @After
    fun tearDown() {
        LocalServer.stop()
        // Clearing the source provider keeps one test's fake microphone from feeding AudioRecords
        // in the next test.
        ShadowAudioRecord.clearSource()
    }

    /**
     * Runs the request synchronously and fails the test, with the response as message, on a
     * non-2xx status; use closes the response once the body has been read into a string.
     */
    private fun call(request: Request): String = http.newCall(request).execute().use {
        assertTrue(it.toString(), it.isSuccessful)
        it.body()!!.string()
    }

    /** An earlier run submitted the survey: the server holds it, the app's preferences hold its id and answers. */
    private fun surveySubmittedEarlier() {
        // One location object is sent to the server and also stored as the app's own survey
        // result, so both sides hold the same answers.
        val location = """{"user_country_name":"Lëtzebuerg","user_area_name":"Esch","country_name":"Lëtzebuerg",
            "area_name":"Esch-Uelzecht","user_lat":49.5,"user_lng":5.98,"area_lat":49.5,"area_lng":5.98}"""
        val result = call(Request.Builder().url(api + "survey/results/").post(RequestBody.create(MediaType.parse("application/json"),
            """{"device_id":"test-device-1","answers":[102],"location":$location,"comment":"","platform":1}""")).build())
        // Takes the first run of digits in the response as the id, so a body such as {"id":7,...}
        // gives 7; this works only while the id is the first number in that JSON.
        surveyId = Regex("\\d+").find(result)!!.value.toLong()
        // The survey definition is fetched from the server and stored as if the app had loaded it
        // itself.
        val survey = call(Request.Builder().url(api + "survey/").build())
        // commit writes synchronously, so the preferences are in place before the test opens any
        // screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("default.schnessen.prefs", Context.MODE_PRIVATE).edit()
            .putLong("surveyId", surveyId)
            .putString("survey", survey)
            .putString("surveyResult", """{"mutable_selected_answer_ids":[102],"location":$location,"comment":""}""")
            .commit()
    }

    /** An earlier run uploaded a recording of this item. */
    private fun recordedEarlier(itemId: Long) {
        // The file part is 44 zero bytes, the size of a WAV header with no data; the item id and
        // surveyId tie the upload to the seeded survey result.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("recording", "r.wav", RequestBody.create(MediaType.parse("audio/vnd.wave"), ByteArray(44)))
            .addFormDataPart("app_locale", "lb").addFormDataPart("recording_item", itemId.toString())
            .addFormDataPart("survey_result", surveyId.toString()).addFormDataPart("session_id", "S").build()
        call(Request.Builder().url(api + "recordings/results/").post(body).build())
    }


    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private fun dotShown(menu: MenuActivity) = menu.findViewById<View>(R.id.recordingDot).visibility == View.VISIBLE

    /** Menu -> survey confirmation -> Yes -> rounds. */
    private fun toRounds(menu: MenuActivity): RoundsActivity {
        menu.findViewById<Button>(R.id.recordingButton).performClick()
        idle()
        val survey = app.follow(SurveyActivity::class.java)
        val list = survey.findViewById<RecyclerView>(R.id.recyclerView)
        // The Yes button sits in the last row, so the test waits for rows, scrolls to the end and
        // measures and lays out the list by hand (480 x 4000 px) so the row views exist for
        // findViewById.
        waitUntil("the confirmation") { (list.adapter?.itemCount ?: 0) > 0 }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.measure(0, 0); list.layout(0, 0, 480, 4000)
        survey.findViewById<Button>(R.id.yesButton).performClick()
        idle()
        val rounds = app.follow(RoundsActivity::class.java)
        // The rounds screen counts as loaded once its progress bar is no longer VISIBLE.
        waitUntil("the rounds") { rounds.findViewById<View>(R.id.progressBar).visibility != View.VISIBLE }
        return rounds
    }

    /**
     * Lays the list out at 480 x 2000 px so its rows are bound as children; each row must be a
     * TextView, otherwise the cast throws.
     */
    private fun roundRows(rounds: RoundsActivity): List<TextView> {
        val list = rounds.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    /**
     * index is the 0-based row; round 0 has three items and round 2 has two (items 21 and 22) in
     * the tests below.
     */
    private fun openRound(rounds: RoundsActivity, index: Int): RecordingSessionActivity {
        roundRows(rounds)[index].performClick()
        idle()
        return app.follow(RecordingSessionActivity::class.java)
    }

    private fun fragment(session: RecordingSessionActivity) = session.supportFragmentManager.findFragmentById(R.id.navigation_content_container)

    /**
     * Throws if the shown fragment is missing, is not a RecordingFragment or has no view yet.
     */
    private fun item(session: RecordingSessionActivity): View = (fragment(session) as RecordingFragment).requireView()

    /** Does [action] and waits until another item, titled [title], is shown. */
    private fun toItem(session: RecordingSessionActivity, title: String, action: () -> Unit) {
        // Keeping the old fragment makes the wait pass only when a different fragment instance is
        // shown; a matching title alone could still belong to the previous item.
        val shown = fragment(session)
        action()
        waitUntil("item $title") { session.title.toString() == title && fragment(session).let { it != null && it !== shown } }
    }

    private fun playShown(session: RecordingSessionActivity) = item(session).findViewById<View>(R.id.viewPlay).visibility == View.VISIBLE

    /**
     * Expected path of the app's recording, e.g. surveyId 5 and item 21 give
     * stimmen_internal_files/recording_5_21.wav.
     */
    private fun wav(itemId: Long) = File(RuntimeEnvironment.getApplication().filesDir, "stimmen_internal_files/recording_${surveyId}_$itemId.wav")

    /** Samples the microphone gave to the current recording. */
    private val heard = AtomicInteger()

    /** The microphone gives [samples] samples (a known pattern) to each recording, then nothing. */
    private fun microphone(samples: Int) {
        // One counter per AudioRecord, so each new recording starts the pattern again at sample 0;
        // access is synchronized because the provider can be called for records on different
        // threads.
        val given = HashMap<AudioRecord, AtomicInteger>()
        ShadowAudioRecord.setSourceProvider { record ->
            val count = synchronized(given) { given.getOrPut(record) { AtomicInteger() } }
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(data: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                    // Clamps each read to what is left: with samples 2205, 2000 already given and
                    // size 1024 it returns 205, and every later read returns 0.
                    val n = maxOf(minOf(size, samples - count.get()), 0)
                    // Parking 5 ms on an empty read also keeps the app's read loop from spinning.
                    if (n == 0) LockSupport.parkNanos(5_000_000) // the app interrupts the thread: no sleep()
                    // Sample k of a recording is always pattern(k), so the written data can be
                    // compared with pattern(0 until SAMPLES).
                    for (i in 0 until n) data[offset + i] = pattern(count.get() + i)
                    heard.set(count.addAndGet(n))
                    return n
                }
            }
        }
        // Granted up front so the app finds both permissions already held when recording starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Sawtooth with period 200: i = 0 gives -15000, i = 199 gives 14850 and i = 200 starts over,
     * all inside the Short range.
     */
    private fun pattern(i: Int) = ((i % 200) * 150 - 15000).toShort()

    private fun tapMic(session: RecordingSessionActivity) {
        item(session).findViewById<View>(R.id.viewRecord).performClick()
        idle()
    }

    /** Starts recording and waits (real time) until the microphone gave all its samples. */
    private fun startRecording(session: RecordingSessionActivity) {
        // The safe cast keeps waiting, rather than throwing, while the fragment is missing, of
        // another type or without a view.
        waitUntil("the microphone") { (fragment(session) as? RecordingFragment)?.view?.findViewById<View>(R.id.viewRecord)?.isEnabled == true }
        // Reset before the tap so the wait below counts only this recording's samples.
        heard.set(0)
        tapMic(session)
        waitUntil("the microphone") { heard.get() == SAMPLES }
    }

    /**
     * A finished file is a 44-byte header plus 2 bytes per 16-bit sample, with the data size at
     * offset 40; for 2205 samples that is 4454 bytes long with 4410 in the header, so a file whose
     * length or size field is not yet final does not match.
     */
    private fun recorded(itemId: Long, samples: Int) = wav(itemId).let { it.length() == 44L + 2 * samples && header(it).getInt(40) == 2 * samples }

    /**
     * Reads the whole file but wraps only its first 44 bytes, in little-endian order as WAV stores
     * them.
     */
    private fun header(file: File) = ByteBuffer.wrap(file.readBytes(), 0, 44).order(ByteOrder.LITTLE_ENDIAN)

    /** Tap, [seconds] of recording, tap; the file is written. */
    private fun record(session: RecordingSessionActivity, itemId: Long, seconds: Long = 1) {
        startRecording(session)
        // idleFor advances the clock, so the recording spans the given seconds before the second
        // tap stops it.
        idleFor(Duration.ofSeconds(seconds))
        tapMic(session)
        waitUntil("the recording of $itemId") { recorded(itemId, SAMPLES) }
    }

    private fun send(session: RecordingSessionActivity) {
        item(session).findViewById<View>(R.id.sendFab).performClick()
        idle()
    }

    /**
     * The finished state needs both the scroll view visible and the flipper showing the
     * successPictureRecording child.
     */
    private fun finishedPanelShown(session: RecordingSessionActivity): Boolean {
        val flipper = session.findViewById<ViewFlipper>(R.id.stateViewFlipper)
        return session.findViewById<View>(R.id.scrollView).visibility == View.VISIBLE &&
            flipper.displayedChild == flipper.indexOfChild(session.findViewById(R.id.successPictureRecording))
    }

    /**
     * Only a dialog still showing is returned; the cast throws if the latest dialog is not an
     * appcompat AlertDialog.
     */
    private fun dialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }

    /**
     * button is a DialogInterface constant such as BUTTON_POSITIVE.
     */
    private fun answer(button: Int) {
        waitUntil("the question") { dialog() != null }
        dialog()!!.getButton(button).performClick()
        idle()
    }

    @Test
    fun roundsListReadyAndFinishedRoundsAndMenuShowsTheDot() {
        surveySubmittedEarlier()
        recordedEarlier(21)
        recordedEarlier(22)
        val menu = app.toMenu()
        waitUntil("the menu dot") { dotShown(menu) }
        val rounds = toRounds(menu)
        val rows = roundRows(rounds)
        assertEquals(listOf("Ronn 1: Biller", "Ronn 2: Wierder", "Ronn 3: Gemëscht"), rows.map { it.text.toString() })
        // compoundDrawables[2] is the right-hand drawable; createdFromResId tells which resource
        // each row was given.
        val icons = rows.map { shadowOf(it.compoundDrawables[2]).createdFromResId }
        assertEquals(listOf(R.drawable.round_ready, R.drawable.round_ready, R.drawable.round_finished), icons)
        assertEquals(View.VISIBLE, rounds.findViewById<View>(R.id.recyclerView).visibility)

        // Loading anew fails: the stored rounds are shown, at the latest when the user comes back.
        rounds.onBackPressed()
        idle()
        app.finishCurrent()
        // With the server down, loading in toRounds fails, so the rows shown must come from what
        // was stored in the first visit.
        LocalServer.stop()
        val offline = toRounds(menu)
        app.leaveAndReturn()
        assertEquals(rows.map { it.text.toString() }, roundRows(offline).map { it.text.toString() })
    }

    @Test
    fun everythingRecordedShowsThePanelAndTheMenuHidesTheDot() {
        surveySubmittedEarlier()
        val menu = app.toMenu()
        waitUntil("the menu dot") { dotShown(menu) }
        // Meanwhile every item got recorded.
        for (id in listOf(1L, 2, 3, 11, 12, 13, 21, 22)) recordedEarlier(id)
        val rounds = toRounds(menu)
        val flipper = rounds.findViewById<ViewFlipper>(R.id.stateViewFlipper)
        assertEquals(View.VISIBLE, rounds.findViewById<View>(R.id.scrollView).visibility)
        assertEquals(View.GONE, rounds.findViewById<View>(R.id.recyclerView).visibility)
        // The flipper must show the allPictureRecording child instead of the list.
        assertEquals(flipper.indexOfChild(rounds.findViewById(R.id.allPictureRecording)), flipper.displayedChild)
        rounds.onBackPressed()
        idle()
        app.finishCurrent()
        waitUntil("the dot to go") { !dotShown(menu) }
    }

    @Test
    fun aRoundIsRecordedPlayedAndSentItemByItemThenTheFinishedPanelOpensTheWebSurvey() {
        surveySubmittedEarlier()
        microphone(SAMPLES)
        val players = ArrayList<ShadowMediaPlayer>()
        // Collects the shadow of every MediaPlayer created, so the playback check can find the one
        // started on the recorded file.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        val session = openRound(toRounds(app.toMenu()), 2)
        assertEquals("1 / 2", session.title.toString())
        assertEquals("Moien, wéi geet et?", item(session).findViewById<TextView>(R.id.topicTextView).text.toString())

        startRecording(session)
        idleFor(Duration.ofSeconds(2))
        val mic = item(session).findViewById<DialectRecordView>(R.id.viewRecord)
        // After 2 s of clock the record view's private mSeconds field, read by reflection, must be
        // 2.
        assertEquals(2L, DialectRecordView::class.java.getDeclaredField("mSeconds").apply { isAccessible = true }.get(mic))
        tapMic(session)
        waitUntil("the recording") { recorded(21, SAMPLES) }

        // Registers a 500 ms duration and no preparation delay for the file, so the shadow player
        // can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav(21).absolutePath), ShadowMediaPlayer.MediaInfo(500, 0))
        item(session).findViewById<View>(R.id.viewPlay).performClick()
        idle()
        assertTrue(players.any { it.state == ShadowMediaPlayer.State.STARTED && it.dataSource == DataSource.toDataSource(wav(21).absolutePath) })

        toItem(session, "2 / 2") { send(session) }
        // The uploaded file is the recorded one.
        assertTrue(wav(21).readBytes().contentEquals(http.newCall(Request.Builder().url("http://127.0.0.1:8765/media/recordings/1.wav").build()).execute().body()!!.bytes()))
        val picture = item(session).findViewById<ImageView>(R.id.pictureImageView)
        // Item 22 shows a picture, which appears only once its drawable is set.
        waitUntil("the picture") { picture.drawable != null }

        // Back in front, the app takes a new session id for the next upload.
        app.leaveAndReturn()
        record(session, 22)
        send(session)
        waitUntil("the finished panel") { finishedPanelShown(session) }
        // Two uploads in this session must carry non-blank, different session ids.
        val sessions = uploadedSessionIds()
        assertEquals(2, sessions.size)
        assertTrue(sessions[0].isNotBlank() && sessions[0] != sessions[1])
        assertEquals(View.VISIBLE, session.findViewById<Button>(R.id.goToMap).visibility)
        session.findViewById<Button>(R.id.goToSurvey).performClick()
        idle()
        // goToSurvey returns to the menu, which then starts the WebActivity.
        app.followBackTo(MenuActivity::class.java)
        val web = app.follow(WebActivity::class.java)
        val url = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // Only the part of url_webSurvey before its first % is compared with the loaded URL.
        assertTrue(url, url.startsWith(web.getString(R.string.url_webSurvey).substringBefore("%")))
    }

    /**
     * Reads the server's private recordings list and each entry's private sessionId field by
     * reflection, in the order the list holds them.
     */
    private fun uploadedSessionIds(): List<String> {
        val recordings = LocalServer::class.java.getDeclaredField("recordings").apply { isAccessible = true }.get(server) as List<*>
        return recordings.map { r -> r!!.javaClass.getDeclaredField("sessionId").apply { isAccessible = true }.get(r) as String }
    }

    @Test
    fun recordingIsAWavOfItsSamplesAndStopsAtTheLimitOfItsItemType() {
        surveySubmittedEarlier()
        microphone(SAMPLES)
        val session = openRound(toRounds(app.toMenu()), 2)
        // A text item records up to a minute.
        startRecording(session)
        // After 59 s the text item is still recording; at 60 s it stops by itself and writes the
        // file.
        idleFor(Duration.ofSeconds(59))
        assertFalse(recorded(21, SAMPLES))
        idleFor(Duration.ofSeconds(1))
        waitUntil("the automatic stop") { recorded(21, SAMPLES) }
        val bytes = wav(21).readBytes()
        val header = header(wav(21))
        assertEquals("RIFF", String(bytes, 0, 4, Charsets.US_ASCII))
        // RIFF chunk size is 36 plus the data bytes: 36 + 4410 = 4446.
        assertEquals(36 + 2 * SAMPLES, header.getInt(4))
        assertEquals("WAVEfmt ", String(bytes, 8, 8, Charsets.US_ASCII))
        // fmt chunk of 16 bytes, PCM (1), mono (1), 44100 Hz, byte rate 88200 = 44100 x 1 channel
        // x 2 bytes, block align 2, 16 bits per sample.
        assertEquals(listOf(16, 1, 1, 44100, 88200, 2, 16), listOf(header.getInt(16), header.getShort(20).toInt(), header.getShort(22).toInt(),
            header.getInt(24), header.getInt(28), header.getShort(32).toInt(), header.getShort(34).toInt()))
        assertEquals("data", String(bytes, 36, 4, Charsets.US_ASCII))
        val data = ByteBuffer.wrap(bytes, 44, 2 * SAMPLES).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        // The data holds exactly the samples the fake microphone gave, in order.
        assertEquals((0 until SAMPLES).map { pattern(it) }, (0 until SAMPLES).map { data.get(it) })

        // A picture item records up to 10 s.
        toItem(session, "2 / 2") { send(session) }
        startRecording(session)
        // The picture item has not stopped after 9 s and must stop by itself at 10 s.
        idleFor(Duration.ofSeconds(9))
        assertFalse(recorded(22, SAMPLES))
        idleFor(Duration.ofSeconds(1))
        waitUntil("the automatic stop") { recorded(22, SAMPLES) }
    }

    @Test
    fun aFailedUploadIsRetriedFromTheSnackbar() {
        surveySubmittedEarlier()
        microphone(SAMPLES)
        val session = openRound(toRounds(app.toMenu()), 0)
        record(session, 1)
        // The server is down before sending, so the upload fails and the snackbar offers a retry.
        LocalServer.stop()
        send(session)
        // A lambda, because the snackbar action appears only after the failed upload.
        val retry = { item(session).findViewById<View>(com.google.android.material.R.id.snackbar_action) }
        waitUntil("the upload error") { retry() != null }
        // A failed upload must not move on to the next item.
        assertEquals("1 / 3", session.title.toString())
        // The server is back (with the same survey).
        LocalServer.start(8765)
        // Seeds the survey again on the restarted server, updating surveyId and the stored
        // preferences.
        surveySubmittedEarlier()
        // Retrying with the server back uploads the recording and moves on to item 2.
        toItem(session, "2 / 3") { retry()!!.performClick() }
    }

    @Test
    fun backAndUpStepToThePreviousItemAndLeaveToTheMenuFromTheFirst() {
        surveySubmittedEarlier()
        microphone(SAMPLES)
        var session = openRound(toRounds(app.toMenu()), 0)
        record(session, 1)
        toItem(session, "2 / 3") { send(session) }
        // Back on a later item steps to the previous item instead of leaving the session.
        toItem(session, "1 / 3") { session.onBackPressed() }
        // Sent: nothing to ask; recorded again and sent again, it still counts as sent.
        waitUntil("the sent recording") { playShown(session) }
        record(session, 1)
        toItem(session, "2 / 3") { send(session) }
        // The Up (home) item steps back the same way.
        toItem(session, "1 / 3") { session.onOptionsItemSelected(RoboMenuItem(android.R.id.home)) }
        waitUntil("the sent recording") { playShown(session) }
        // Turned, the screen shows the recording it holds at once.
        app.recreate()
        session = app.current as RecordingSessionActivity
        waitUntil("the sent recording") { playShown(session) }
        session.onBackPressed()
        // Back on the first item with only sent recordings starts another activity without asking.
        waitUntil("leaving") { shadowOf(session).peekNextStartedActivity() != null }
        assertNull(dialog())
        app.followBackTo(MenuActivity::class.java)
    }

    @Test
    fun leavingWithAnUnsentRecordingAsksFirst() {
        surveySubmittedEarlier()
        microphone(SAMPLES)
        val session = openRound(toRounds(app.toMenu()), 0)
        record(session, 1)
        session.onBackPressed()
        idle()
        // Back on the question itself answers nothing: it stays.
        waitUntil("the question") { dialog() != null }
        // Back on the dialog leaves it showing.
        dialog()!!.onBackPressed()
        idle()
        assertNotNull(dialog())
        // The negative answer stays in the session, so no activity is started.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertNull(shadowOf(session).nextStartedActivity)
        session.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        idle()
        // The positive answer leaves to the menu.
        answer(DialogInterface.BUTTON_POSITIVE)
        app.followBackTo(MenuActivity::class.java)
    }

    @Test
    fun theCloseItemAsksBeforeLeavingAndAFinishedRoundLeavesAtOnce() {
        surveySubmittedEarlier()
        recordedEarlier(21)
        recordedEarlier(22)
        val menu = app.toMenu()
        val rounds = toRounds(menu)
        var session = openRound(rounds, 0)
        // The close item asks before leaving, even though nothing was recorded in this session.
        session.onOptionsItemSelected(RoboMenuItem(R.id.action_close))
        idle()
        answer(DialogInterface.BUTTON_POSITIVE)
        app.followBackTo(MenuActivity::class.java)

        // The finished round has nothing to record.
        session = openRound(toRounds(menu), 2)
        // A finished round shows no item fragment, and closing leaves without a dialog.
        assertEquals(null, session.supportFragmentManager.findFragmentById(R.id.navigation_content_container))
        session.onOptionsItemSelected(RoboMenuItem(R.id.action_close))
        idle()
        assertNull(dialog())
        app.followBackTo(MenuActivity::class.java)
    }

    companion object {
        /**
         * At the 44100 Hz mono 16-bit format checked above, 2205 samples are 0.05 s of sound and
         * 4410 data bytes.
         */
        const val SAMPLES = 2205
    }
}
