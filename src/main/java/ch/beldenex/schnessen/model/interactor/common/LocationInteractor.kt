package ch.beldenex.schnessen.model.interactor.common

import android.location.Address
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.common.Location
import ch.beldenex.schnessen.model.event.ModelEvent
import ch.beldenex.schnessen.model.exception.LocalizedException
import ch.beldenex.schnessen.model.exception.mapApiError
import ch.beldenex.schnessen.model.interactor.BaseInteractor
import ch.beldenex.schnessen.model.provider.ResourceProvider
import ch.beldenex.schnessen.model.repository.GeocodingRepository
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import javax.inject.Inject

/**
 * Interactor that turns a point picked on the map into a named [Location].
 */
class LocationInteractor @Inject constructor(
    private val geocodingRepository: GeocodingRepository,
    private val resourceProvider: ResourceProvider
) : BaseInteractor() {

    companion object {
        const val REQUEST_LOCATION_TAG = "REQUEST_LOCATION_TAG"
    }

    private val locationSubject = PublishSubject.create<ModelEvent<Location>>()

    /** Emits the events of each location lookup. */
    fun getLocationEventEmitter(): Observable<ModelEvent<Location>> = locationSubject

    /**
     * Looks up the name of the area at [latLng] with the geocoder, off the main thread, in the
     * language of the app (the default locale that LanguageManager sets).
     *
     * Emits Start, then the [Location] and Complete, or an Error: a geocoder without network gives
     * a NoInternetException; no address, or an address without any area or country name, gives a
     * LocalizedException whose message is shown in place of the name. A new request replaces a
     * pending one, so an older answer can't overwrite a newer pick.
     */
    fun requestLocation(latLng: LatLng) {
        Single.fromCallable { geocodingRepository.getAddressFromLatLng(latLng, Locale.getDefault()) }
            .subscribeOn(Schedulers.io())
            .map { address -> address.toLocation(latLng) }
            .mapApiError { createNotFoundException(it) }
            .transmitEvents(REQUEST_LOCATION_TAG, locationSubject)
    }

    /**
     * The user point is the tapped one. The area takes the locality (or the nearest larger
     * administrative area) and its country; its point is the address's own when the geocoder
     * gives one, the tapped one otherwise.
     */
    private fun Address.toLocation(latLng: LatLng): Location {
        val areaName = listOf(locality, subAdminArea, adminArea)
            .firstOrNull { !it.isNullOrBlank() }
            .orEmpty()
        val country = countryName.orEmpty()
        if (areaName.isEmpty() && country.isEmpty()) {
            throw createNotFoundException(null)
        }

        return Location(
            userCountryName = country,
            userAreaName = areaName,
            countryName = country,
            areaName = areaName,
            userLat = latLng.latitude,
            userLng = latLng.longitude,
            areaLat = if (hasLatitude()) latitude else latLng.latitude,
            areaLng = if (hasLongitude()) longitude else latLng.longitude
        )
    }

    private fun createNotFoundException(cause: Throwable?) =
        LocalizedException(resourceProvider.getString(R.string.errorMessage_locationNotFound), cause)
}
