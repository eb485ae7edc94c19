/*
 * Robolectric tests that drive the survey screens as a user would: each test starts at the menu
 * through AppDriver, opens the survey, waits for the list the app fills from LocalServer on port
 * 8765, then taps rows, answers dialogs, picks a place on the map and submits. The helpers share
 * the field list, which showing() points at the current screen's RecyclerView, so each
 * position-based helper (items, row, rowOf, commentRow) needs showing() to have run for that
 * screen first. Results are checked on screen and in the POST bodies read back from the server. A
 * shared geocoder answer, reset before each test, names every tapped place.
 */
package ch.beldenex.schnessen

import android.content.DialogInterface
import android.graphics.Point
import android.location.Address
import android.location.Geocoder
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ch.beldenex.schnessen.AppDriver.Companion.idle
import ch.beldenex.schnessen.AppDriver.Companion.idleFor
import ch.beldenex.schnessen.AppDriver.Companion.waitUntil
import ch.beldenex.schnessen.ui.activity.common.MenuActivity
import ch.beldenex.schnessen.ui.activity.map.MapActivity
import ch.beldenex.schnessen.ui.activity.rounds.RoundsActivity
import ch.beldenex.schnessen.ui.activity.survey.SurveyActivity
import ch.beldenex.schnessen.ui.activity.survey.SurveyCommentActivity
import ch.beldenex.schnessen.ui.activity.survey.SurveyLocationActivity
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter
import ch.beldenex.schnessen.ui.adapter.survey.CategoryItem
import ch.beldenex.schnessen.ui.adapter.survey.CommentItem
import ch.beldenex.schnessen.ui.adapter.survey.HeaderItem
import ch.beldenex.schnessen.ui.adapter.survey.LocationItem
import ch.beldenex.schnessen.ui.adapter.survey.QuestionItem
import ch.beldenex.schnessen.ui.adapter.survey.SubmitItem
import ch.beldenex.schnessen.ui.adapter.survey.SurveyItem
import ch.beldenex.schnessen.ui.fragment.survey.SurveyConfirmationFragment
import ch.beldenex.schnessen.ui.fragment.survey.SurveyEditingFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.JsonObject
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Locale

/** Jobs J5-J10: the survey, from the menu (or the map's add button), against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SurveyFlowTest.SharedAnswerGeocoder::class])
class SurveyFlowTest {
    /**
     * The host's geocoder. Robolectric 4.18.1's ShadowGeocoder keeps its answer per Geocoder (no
     * static setter) and the app makes a Geocoder per lookup, so this one gives every Geocoder the
     * same answer: none unless a test sets one, like ShadowGeocoder.
     */
    @Implements(Geocoder::class)
    class SharedAnswerGeocoder {
        /**
         * Ignores the coordinates and gives the first maxResults entries of the shared list, so a
         * tap anywhere on the map names the same place; with an empty list the lookup finds
         * nothing.
         */
        @Implementation
        protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            addresses.take(maxResults)

        companion object {
            // Shared by every Geocoder instance; setUp sets it back to esch before each test, so a
            // test that clears it does not affect the next one.
            var addresses: List<Address> = emptyList()
        }
    }

    private val app = AppDriver()
    /**
     * Must point at the running instance, because submitted() reads the recorded bodies from this
     * object; the tests that restart the server assign the new instance here for that reason.
     */
    private var server: LocalServer? = null
    /**
     * Set only by showing(); any item or row helper used before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var list: RecyclerView

    /**
     * The tests expect this place shown as locality and country joined by a comma ("Esch-Uelzecht,
     * Lëtzebuerg") and sent as area_name and user_country_name.
     */
    private val esch = Address(Locale.ROOT).apply {
        locality = "Esch-Uelzecht"
        countryName = "Lëtzebuerg"
    }

    @Before
    fun setUp() {
        // A fixed port, which the server-error test also uses for its failing server, so that
        // server can bind only after this one is stopped.
        server = LocalServer.start(8765)
        SharedAnswerGeocoder.addresses = listOf(esch)
    }

    @After
    fun tearDown() = LocalServer.stop()

    // ---------------------------------------------------------------- driving


    /** From the menu: the recording button opens the survey. */
    private fun startSurvey(menu: MenuActivity): SurveyActivity {
        menu.findViewById<Button>(R.id.recordingButton).performClick()
        // Runs the queued work so the survey's start request exists before follow() looks for it.
        idle()
        return app.follow(SurveyActivity::class.java)
    }

    /**
     * Use startSurvey alone when the list never fills, as on the offline error path, because
     * showing() would wait for rows that never come.
     */
    private fun openSurvey(menu: MenuActivity) = startSurvey(menu).also { showing(it) }

    /** Waits for the list of the survey's current screen and returns that screen. */
    private fun showing(survey: SurveyActivity): Fragment {
        // Looked up on each call rather than kept, because the container's fragment can be
        // replaced (No swaps the confirmation screen for the editing one).
        fun screen() = survey.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // A screen without a view, list or adapter counts as zero rows, so the wait goes on until
        // at least one row is bound.
        waitUntil("the survey list") {
            (screen()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0
        }
        // Re-pointed on every call, so later helpers read the list of whichever screen is now
        // shown.
        list = screen()!!.requireView().findViewById(R.id.recyclerView)
        return screen()!!
    }

    @Suppress("UNCHECKED_CAST")
    private val items get() = (list.adapter as BaseRecyclerAdapter<*, SurveyItem>).collection

    private fun row(position: Int): View {
        // The row may be off screen; scrolling and idling 50 ms lets the RecyclerView lay it out,
        // otherwise findViewHolderForAdapterPosition gives null and the !! throws.
        list.scrollToPosition(position)
        idleFor(Duration.ofMillis(50))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Gives -1 when the question is not in the list, which the follow-up test uses to check that a
     * question is hidden.
     */
    private fun rowOf(question: String) = items.indexOfFirst { it is QuestionItem && it.question.text.value == question }

    /**
     * -1 when the screen has no comment row.
     */
    private val commentRow get() = items.indexOfFirst { it is CommentItem }

    private fun commentShown() = row(commentRow).findViewById<TextView>(R.id.commentTextView).text.toString()

    /** Taps the comment row, types the text on the comment screen and leaves it by the given button. */
    private fun writeComment(text: String, button: Int = R.id.okButton) {
        row(commentRow).findViewById<View>(R.id.commentTextView).performClick()
        idle()
        // The comment screen opens on top of the survey; finishCurrent below returns to the survey
        // so its comment row shows the result.
        val comment = app.follow(SurveyCommentActivity::class.java)
        comment.findViewById<EditText>(R.id.commentEditText).setText(text)
        comment.findViewById<Button>(button).performClick()
        idle()
        app.finishCurrent()
    }

    private fun answersOf(question: String) = (items[rowOf(question)] as QuestionItem).selectedAnswers.map { it.text.value }

    /** Opens the question's dialog and picks the answers (single choice: the first one picks). */
    private fun answer(question: String, vararg answers: String) {
        // The dialog's list is read as strings, and each wanted answer is clicked at its index in
        // that list.
        row(rowOf(question)).findViewById<View>(R.id.answersTextView).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val adapter = dialog.listView.adapter
        val texts = (0 until adapter.count).map { adapter.getItem(it).toString() }
        for (answer in answers) dialog.listView.performItemClick(null, texts.indexOf(answer), 0)
        // For a single choice the first click closes the dialog, so the positive button is pressed
        // only when the dialog still shows, as for the languages question with two picks.
        if (dialog.isShowing) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun answerAll() {
        // Four questions with five picks in total (two languages), matching the five answer ids
        // the submit test expects; "Jo" keeps the follow-up question hidden, so nothing is left
        // unanswered.
        answer("Wéi al bass du?", "18 bis 35")
        answer("Geschlecht", "Weiblech")
        answer("Wéi eng Sprooche schwätz du doheem?", "Lëtzebuergesch", "Franséisch")
        answer("Bass du zu Lëtzebuerg opgewuess?", "Jo")
    }

    private fun openLocation(): SurveyLocationActivity {
        // The location row sits at position 2 of the editing list, as the structure test asserts.
        row(2).findViewById<View>(R.id.locationTextView).performClick()
        idle()
        return app.follow(SurveyLocationActivity::class.java)
    }

    /** Taps the map stand-in's view (a DOWN and an UP) and returns its map. */
    private fun tapMap(activity: FragmentActivity, x: Int, y: Int): GoogleMap {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        var map: GoogleMap? = null
        // The map is handed over asynchronously; idle() below delivers the callback, otherwise
        // map!! at the end throws.
        fragment.getMapAsync { map = it }
        idle()
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN and UP share one timestamp and position, so the pair reads as a single tap at
            // (x, y) px on the fragment's view.
            fragment.requireView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x.toFloat(), y.toFloat(), 0))
        }
        return map!!
    }

    private fun nameOn(location: SurveyLocationActivity) =
        location.findViewById<TextView>(R.id.locationNameTextView).text.toString()

    /**
     * The done action appears only once the lookup has named a place, so tests wait on it as the
     * end of the lookup.
     */
    private fun doneShown(location: SurveyLocationActivity) =
        location.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_done).isVisible

    private fun clickDone(location: SurveyLocationActivity) {
        // Fires the action even when it is hidden, which lets the last test check that done
        // without a place leaves the screen open.
        location.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_done, 0)
        idle()
    }

    private fun pickLocation() {
        val location = openLocation()
        tapMap(location, 100, 100)
        waitUntil("the place's name") { doneShown(location) }
        clickDone(location)
        // Returns to the survey, whose location row now shows the picked place.
        app.finishCurrent()
    }

    private fun submit() {
        row(items.lastIndex).findViewById<Button>(R.id.submitButton).performClick()
        idle()
    }

    /** The bodies of POST survey/results/ that the local server received. */
    @Suppress("UNCHECKED_CAST")
    private fun submitted(): List<JsonObject> =
        LocalServer::class.java.getDeclaredField("surveys").let { it.isAccessible = true; it.get(server) } as List<JsonObject>

    private fun submitAndFollowToRounds(survey: SurveyActivity): RoundsActivity {
        submit()
        // Sending is asynchronous; the survey finishing marks that the server accepted it.
        waitUntil("the rounds") { survey.isFinishing }
        return app.follow(RoundsActivity::class.java)
    }

    /** The row at [position] is scrolled to and shakes (after a short delay). */
    private fun assertShakes(position: Int) {
        // The row must already be laid out, which here means submit itself scrolled to it; the !!
        // fails otherwise.
        val view = list.layoutManager!!.findViewByPosition(position)!!
        var moved = false
        // Sampled once per frame during the second below; moved stays true once any frame shows
        // the row shifted sideways, and returning true lets each frame draw.
        val frames = ViewTreeObserver.OnPreDrawListener { moved = moved || view.translationX != 0f; true }
        view.viewTreeObserver.addOnPreDrawListener(frames)
        idleFor(Duration.ofSeconds(1))
        view.viewTreeObserver.removeOnPreDrawListener(frames)
        assertTrue("row $position shakes", moved)
    }

    private fun latestDialogMessage() =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    // ---------------------------------------------------------------- jobs

    @Test
    fun surveyOpensForEditingFromTheMenuAndTheMap() {
        val menu = app.toMenu()
        val survey = openSurvey(menu)
        // The first survey of this device opens for editing; only after a submission does it open
        // as a confirmation, as the earlier-survey test shows.
        assertTrue(showing(survey) is SurveyEditingFragment)
        survey.finish()
        app.finishCurrent()

        menu.findViewById<Button>(R.id.mapButton).performClick()
        idle()
        val map = app.follow(MapActivity::class.java)
        map.findViewById<View>(R.id.addFab).performClick()
        idle()
        assertTrue(showing(app.follow(SurveyActivity::class.java)) is SurveyEditingFragment)
    }

    @Test
    fun questionsComeFromTheServerAndAnswersShowTheirFollowUps() {
        val survey = openSurvey(app.toMenu())
        // The expected layout: header at 0, location at 2, two categories, four questions and the
        // submit row last.
        assertEquals(survey.getString(R.string.survey_header), (items[0] as HeaderItem).text)
        assertEquals(listOf("Iwwer dech", "Sproochen"), items.filterIsInstance<CategoryItem>().map { it.categoryName })
        assertTrue(items[2] is LocationItem)
        assertEquals(4, items.count { it is QuestionItem })
        assertTrue(items.last() is SubmitItem)

        answer("Wéi eng Sprooche schwätz du doheem?", "Lëtzebuergesch", "Franséisch")
        assertEquals("Lëtzebuergesch, Franséisch",
            row(rowOf("Wéi eng Sprooche schwätz du doheem?")).findViewById<TextView>(R.id.answersTextView).text)

        val grownUp = "Bass du zu Lëtzebuerg opgewuess?"
        val since = "Zanter wéini wunns du zu Lëtzebuerg?"
        answer(grownUp, "Neen")
        assertEquals(listOf("Neen"), answersOf(grownUp))
        // A follow-up question is inserted directly after the question whose answer shows it.
        assertEquals(rowOf(grownUp) + 1, rowOf(since))
        answer(since, "5 bis 20 Joer")
        // Another answer hides the follow-up question and drops its answer.
        answer(grownUp, "Jo")
        assertEquals(-1, rowOf(since))
        answer(grownUp, "Neen")
        // Showing the follow-up again brings it back with no answer, so an answer from before it
        // was hidden is not kept.
        assertEquals(emptyList<String>(), answersOf(since))
    }

    @Test
    fun tapOnTheMapNamesThePlaceAndDoneReturnsIt() {
        val survey = openSurvey(app.toMenu())
        val location = openLocation()
        assertEquals(survey.getString(R.string.survey_locationDescription),
            location.findViewById<TextView>(R.id.descriptionTextView).text.toString())
        assertFalse(doneShown(location))

        val map = tapMap(location, 100, 120)
        waitUntil("the place's name") { doneShown(location) }
        assertEquals("Esch-Uelzecht, Lëtzebuerg", nameOn(location))
        // The marker lands on the LatLng the projection gives for the tapped pixel, so the tap's
        // screen point is carried unchanged into the chosen place.
        assertEquals(map.projection.fromScreenLocation(Point(100, 120)), map.markers.single().position)

        clickDone(location)
        assertTrue(location.isFinishing)
        app.finishCurrent()
        // The done action hands the named place back to the survey's location row.
        assertEquals("Esch-Uelzecht, Lëtzebuerg", row(2).findViewById<TextView>(R.id.locationTextView).text.toString())
    }

    @Test
    fun commentRowOpensTheCommentScreenAndTheCommentIsSent() {
        val survey = openSurvey(app.toMenu())
        assertEquals(survey.getString(R.string.survey_commentHint), commentShown())
        // Cancel discards the typed text, so the row still shows the hint below.
        writeComment("Mir schwätzen Minetter Platt", R.id.cancelButton)
        assertEquals(survey.getString(R.string.survey_commentHint), commentShown())
        writeComment("Mir schwätzen Minetter Platt", R.id.okButton)
        assertEquals("Mir schwätzen Minetter Platt", commentShown())

        pickLocation()
        answerAll()
        submitAndFollowToRounds(survey)
        // Exactly one body was sent, and the comment goes in its comment field.
        assertEquals("Mir schwätzen Minetter Platt", submitted().single()["comment"].asString)
    }

    @Test
    fun submitSendsTheSurveyAndOpensTheRounds() {
        val survey = openSurvey(app.toMenu())
        pickLocation()
        answerAll()
        submitAndFollowToRounds(survey)

        val sent = submitted().single()
        assertEquals("test-device-1", sent["device_id"].asString)
        assertEquals(setOf(102L, 111L, 201L, 203L, 211L), sent["answers"].asJsonArray.map { it.asLong }.toSet())
        assertEquals("Esch-Uelzecht", sent["location"].asJsonObject["area_name"].asString)
        assertEquals("Lëtzebuerg", sent["location"].asJsonObject["user_country_name"].asString)
        // The test asserts the platform field as 1.
        assertEquals(1, sent["platform"].asInt)
    }

    @Test
    fun earlierSurveyIsConfirmedOrEditedAgain() {
        val menu = app.toMenu()
        val first = openSurvey(menu)
        pickLocation()
        answerAll()
        writeComment("Mir soen Gromperen, net Äerdäppel")
        // The rounds screen is closed and left, so the next open starts from the menu again.
        submitAndFollowToRounds(first).finish()
        app.finishCurrent()

        // Yes: the rounds, without sending the survey again.
        val confirm = openSurvey(menu)
        // After a submission the survey opens as a confirmation, restoring the stored answers and
        // place.
        assertTrue(showing(confirm) is SurveyConfirmationFragment)
        assertEquals(listOf("Lëtzebuergesch", "Franséisch"), answersOf("Wéi eng Sprooche schwätz du doheem?"))
        assertEquals("Esch-Uelzecht, Lëtzebuerg", (items[2] as LocationItem).location!!.fullName)
        // The stored comment, read-only, just above No / Yes.
        assertEquals(items.lastIndex - 1, commentRow)
        assertEquals("Mir soen Gromperen, net Äerdäppel", commentShown())
        // The comment row is disabled here, so tapping it starts no comment screen, as the null
        // check below confirms.
        assertFalse(row(commentRow).isEnabled)
        row(commentRow).findViewById<View>(R.id.commentTextView).performClick()
        idle()
        assertNull(shadowOf(confirm).nextStartedActivity)
        row(items.lastIndex).findViewById<Button>(R.id.yesButton).performClick()
        idle()
        app.follow(RoundsActivity::class.java).finish()
        app.finishCurrent()

        // No: editing again, with empty answers.
        val again = openSurvey(menu)
        // No discards the stored survey and shows the editing screen again, with no place and no
        // picks.
        row(items.lastIndex).findViewById<Button>(R.id.noButton).performClick()
        idle()
        assertTrue(showing(again) is SurveyEditingFragment)
        assertNull((items[2] as LocationItem).location)
        assertTrue(items.filterIsInstance<QuestionItem>().all { it.selectedAnswers.isEmpty() })
        // Still one POST in all, so neither Yes nor No sent the survey again.
        assertEquals(1, submitted().size)
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    fun submitScrollsToAndShakesTheFirstFaultyRow() {
        val survey = openSurvey(app.toMenu())
        submit()
        // With nothing filled in, the location row comes first among the faulty rows.
        assertShakes(2)

        pickLocation()
        submit()
        // With a place picked, the first question is the first faulty row.
        assertShakes(rowOf("Wéi al bass du?"))

        answerAll()
        // "Neen" shows the follow-up question, which stays unanswered, so it is now the first
        // faulty row.
        answer("Bass du zu Lëtzebuerg opgewuess?", "Neen")
        submit()
        assertShakes(rowOf("Zanter wéini wunns du zu Lëtzebuerg?"))
        assertEquals(0, submitted().size)
        assertFalse(survey.isFinishing)
    }

    @Test
    fun serverErrorOnSubmitIsShownInTheErrorDialog() {
        val survey = openSurvey(app.toMenu())
        pickLocation()
        answerAll()
        // Frees the port so the failing server can bind to it.
        LocalServer.stop()
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0)
        // Every request gets status 500 with no body (length -1).
        failing.createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
        failing.start()
        try {
            submit()
            waitUntil("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        } finally {
            // Stopped even when the wait fails, so the port is free for the next test.
            failing.stop(0)
        }
        assertEquals(survey.getString(R.string.errorMessage_server), latestDialogMessage())
        assertFalse(survey.isFinishing)
        // After the error the submit button is still shown, so the user can send again.
        assertEquals(View.VISIBLE, row(items.lastIndex).findViewById<Button>(R.id.submitButton).visibility)

        // Back leaves the error shown; after OK, submit is tried again and goes through.
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        // Back must not dismiss this dialog; only its positive button does.
        error.onBackPressed()
        idle()
        assertTrue(error.isShowing)
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Reassigned so submitted() and tearDown use the new instance.
        server = LocalServer.start(8765)
        submitAndFollowToRounds(survey)
    }

    @Test
    fun offlineTheSurveyComesFromTheCachedCopy() {
        val menu = app.toMenu()
        LocalServer.stop()
        // Nothing cached yet: the error, and OK leaves the survey.
        val none = startSurvey(menu).also { waitUntil("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true } }
        assertEquals(none.getString(R.string.errorMessage_networkUnknown), latestDialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(none.isFinishing)
        app.finishCurrent()

        // One online opening stores the survey, which the offline opening below then shows with
        // the same categories and questions.
        server = LocalServer.start(8765)
        openSurvey(menu).finish()
        app.finishCurrent()
        LocalServer.stop()
        openSurvey(menu)
        assertEquals(listOf("Iwwer dech", "Sproochen"), items.filterIsInstance<CategoryItem>().map { it.categoryName })
        assertEquals(4, items.count { it is QuestionItem })
    }

    @Test
    fun geocoderWithoutAnswerNamesNoPlace() {
        // With no address the lookup names no place, and the row shows the not-found message
        // instead.
        SharedAnswerGeocoder.addresses = emptyList()
        openSurvey(app.toMenu())
        val location = openLocation()
        tapMap(location, 100, 100)
        val notFound = location.getString(R.string.errorMessage_locationNotFound)
        waitUntil("the lookup") { nameOn(location) == notFound }
        assertFalse(doneShown(location))
        // Done is tapped while hidden; the screen must stay open without a place.
        clickDone(location)
        assertFalse(location.isFinishing)
    }
}
