/*
 * Holds fixed app-wide settings injected through Dagger: recording length limits per recording
 * type, the default map camera, a platform id, a survey validation flag and timings in
 * milliseconds.
 */
package ch.beldenex.schnessen.app

import ch.beldenex.schnessen.model.data.common.MapCameraPosition
import ch.beldenex.schnessen.model.data.record.RecordingType

import com.google.android.gms.maps.model.LatLng

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SchnessenConfig @Inject constructor() {

    var isTurnLogs = false
        private set

    private val maxImageRecordingLength = TimeUnit.SECONDS.toMillis(10)

    private val maxTextRecordingLength = TimeUnit.MINUTES.toMillis(1)

    /**
     * Returns milliseconds, 10,000 for IMAGE and 60,000 for TEXT; as a when expression it must
     * cover every RecordingType, so a new type needs a branch here.
     */
    fun maxRecordingLength(recordingType: RecordingType) = when (recordingType) {
        RecordingType.IMAGE -> maxImageRecordingLength
        RecordingType.TEXT -> maxTextRecordingLength
    }

    val defaultCameraZoom = 9f

    val defaultMapCameraPosition = MapCameraPosition(LatLng(49.780377, 6.089361), defaultCameraZoom)

    val platform = 1

    val validateSurvey = true

    val recordingTime = TimeUnit.SECONDS.toMillis(10)

    val splashTime = TimeUnit.SECONDS.toMillis(3)

}
