/*
 * Resolves either coordinates or a place name to one Android Address through the platform
 * Geocoder. Both public methods pass a lookup lambda to one private helper, which creates the
 * Geocoder, asks for at most one result and turns failures into the app's own exceptions.
 */
package ch.beldenex.schnessen.model.repository

import android.content.Context
import android.location.Address
import android.location.Geocoder
import ch.beldenex.schnessen.model.exception.ApiException
import ch.beldenex.schnessen.model.exception.NoInternetException
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GeocodingRepository @Inject constructor(val context: Context) {

    fun getAddressFromLatLng(latLng: LatLng, locale: Locale) = getAddress({
        // The synchronous overload returns the list directly, so the helper can handle it in place
        // and the call blocks the calling thread.
        @Suppress("DEPRECATION")
        it.getFromLocation(latLng.latitude, latLng.longitude, 1)
    }, locale)

    fun getAddressFromLocationName(locationName: String, locale: Locale) = getAddress({
            @Suppress("DEPRECATION")
            it.getFromLocationName(locationName, 1)
    }, locale)

    /**
     * A new Geocoder is built for each call with the given locale. An empty result list becomes
     * ApiException.NOT_FOUND. An IOException from the lookup is rethrown as NoInternetException,
     * which wraps the cause.
     */
    private fun getAddress(f: (geoCoder: Geocoder) -> List<Address>, locale: Locale) : Address {
        try {
            val addresses = f(Geocoder(context, locale))
            if (addresses.isEmpty()) {
                throw ApiException.NOT_FOUND
            }
            return addresses.first()
        } catch (exception: IOException) {
            throw NoInternetException(exception)
        }
    }
}
