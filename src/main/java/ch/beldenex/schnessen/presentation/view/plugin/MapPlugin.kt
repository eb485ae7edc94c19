/*
 * Hosts a Google map in a SupportMapFragment at mapFragmentId and lets the owner add markers and
 * move the camera. The map arrives asynchronously. Marker and camera calls made before it is ready
 * are stored, then replayed by restoreData once getMapAsync delivers the map. The same happens
 * after onDestroyView clears the map, until the next view's map is ready. With enableClustering,
 * markers go through a ClusterManager instead of straight onto the map, and it takes over the
 * map's camera-idle, marker-click and info-window listeners.
 */
package ch.beldenex.schnessen.presentation.view.plugin

import android.view.View

import ch.beldenex.schnessen.presentation.view.data.map.AreaMapMarker
import ch.beldenex.schnessen.presentation.view.data.map.MapMarker
import ch.beldenex.schnessen.presentation.view.data.map.SurveyPositionMarker
import ch.beldenex.schnessen.presentation.view.data.map.mapToMarkerOptions
import ch.beldenex.schnessen.presentation.view.map.RecordingsClusterRender
import ch.beldenex.schnessen.presentation.view.plugin.base.ContextProvider
import ch.beldenex.schnessen.presentation.view.plugin.base.FragmentManagerProvider
import ch.beldenex.schnessen.presentation.view.plugin.base.SimplePlugin

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager

import java.util.Collections

/**
 * Plugin
 * Displays a map view.
 *
 * @property mapFragmentId identifier of the view which holds the map fragment.
 *
 * @see ClusterManager
 */
class MapPlugin<T, S : MapMarker>(private val delegate: T,
                                  private val mapFragmentId: Int,
                                  internal val enableClustering: Boolean = false) : SimplePlugin()
        where T : ContextProvider, T : FragmentManagerProvider {

    private var mapContainer: View? = null
    /**
     * Markers waiting for the map; calling addMarkers again before the map is ready replaces this
     * list rather than extending it.
     */
    private var savedMapMarkers: List<S>? = null
    private var clusterManager: ClusterManager<S>? = null

    /**
     * Only the latest camera update made while the map was missing is kept.
     */
    private var savedCameraPosition: CameraUpdate? = null
    private var currentCluster: Collection<S>? = null

    internal var googleMap: GoogleMap? = null

    var onMapReadyListener: (googleMap: GoogleMap) -> Unit = {}
    var onClusterItemClick: (Collection<S>) -> Unit = {}
    /**
     * The return value is handed to the map as its marker-click result, so true consumes the click
     * and skips the default behavior.
     */
    var onMarkerItemClick: (Marker) -> Boolean = { false }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)

        // The same id serves as the view looked up here and as the fragment container used in
        // initGoogleMap.
        mapContainer = view?.findViewById(mapFragmentId)
        initGoogleMap()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clusterManager = null
        mapContainer = null
        // The next view brings its own map; until it is ready, data is kept for restoreData.
        googleMap = null
    }

    private fun initGoogleMap() {
        val fragment = delegate.getSupportFragmentManager()?.findFragmentById(mapFragmentId)
        // Reuses a map fragment already at that id; anything else there is replaced by a new one,
        // committed immediately so getMapAsync can follow.
        val mapFragment = if (fragment != null && fragment is SupportMapFragment) {
            fragment
        } else {
            SupportMapFragment.newInstance().apply {
                delegate.getSupportFragmentManager()
                        ?.beginTransaction()
                        ?.replace(mapFragmentId, this)?.commitNowAllowingStateLoss()
            }
        }

        mapFragment.getMapAsync { googleMap ->
            this.googleMap = googleMap

            onMapReadyListener.invoke(googleMap)

            googleMap.setOnMarkerClickListener { marker ->
                return@setOnMarkerClickListener onMarkerItemClick.invoke(marker)
            }

            // Clustering sets the cluster manager as marker-click listener after the owner's
            // listener, so onMarkerItemClick is then no longer called.
            if (enableClustering) {
                initClustering(googleMap)
            }

            // Replayed last so pending markers reach the cluster manager created just above.
            restoreData()
        }
    }

    internal fun initClustering(googleMap: GoogleMap) {
        clusterManager = ClusterManager<S>(delegate.context, googleMap).also { manager ->

            manager.renderer = RecordingsClusterRender(delegate.context, googleMap, manager)

            googleMap.setOnCameraIdleListener(manager)
            googleMap.setOnMarkerClickListener(manager)
            googleMap.setOnInfoWindowClickListener(manager)

            manager.setOnClusterClickListener { cluster ->

                val builder = LatLngBounds.builder()
                // Every item position is included, so the camera fits the whole cluster; returning
                // true consumes the click.
                cluster.items.map { marker -> builder.include(marker.position) }
                moveToBounds(builder.build())
                true
            }

            manager.setOnClusterItemInfoWindowClickListener { marker ->
                onClusterItemClick.invoke(Collections.singleton(marker))
            }
        }
    }

    internal fun restoreData() {
        // Markers are replayed before the camera move, and each pending value is used once and
        // then dropped.
        if (savedMapMarkers != null) {
            addMarkers(savedMapMarkers!!)
            savedMapMarkers = null
        }

        if (savedCameraPosition != null) {
            moveCamera(savedCameraPosition!!)
            savedCameraPosition = null
        }
    }

    fun clearMarkers() {
        // Clears everything drawn on the map; the cluster manager is emptied and re-clustered so
        // its rendered clusters vanish too.
        googleMap?.clear()

        if (enableClustering) {
            clusterManager?.clearItems()
            clusterManager?.cluster()
        }

        savedMapMarkers = null
    }

    fun addMarker(mapMarker: S) {
        addMarkers(listOf(mapMarker))
    }

    fun addMarkers(mapMarkers: List<S>) {
        if (googleMap == null) {
            // Example: addMarker(a) then addMarker(b) before the map is ready leaves only b
            // pending.
            savedMapMarkers = mapMarkers
            return
        } else {
            if (enableClustering) {
                // Cluster work is posted to the container's message queue; if no container view
                // was found, nothing is added.
                mapContainer?.post {
                    clusterManager?.addItems(mapMarkers)
                    clusterManager?.cluster()
                }
            } else {
                mapMarkers.map { mapMarker ->
                    val marker = googleMap?.addMarker(mapMarker.mapToMarkerOptions())
                    // Area markers carry their area as the tag so click handlers can read it back
                    // from the Marker; other markers get no tag.
                    marker?.tag = when (mapMarker) {
                        is AreaMapMarker -> mapMarker.area
                        is SurveyPositionMarker -> null
                        else -> null
                    }
                }
            }
        }
    }

    fun moveToBounds(latLngBounds: LatLngBounds, animate: Boolean = true) {

        //test if the screen was already drawn
        if(mapContainer?.width == 0) {
            // Zero width means layout has not happened yet, so the call retries from the view's
            // queue until it has a width.
            mapContainer?.post {
                moveToBounds(latLngBounds, animate)
            }
            return
        }else {

            val width = mapContainer?.width?.toDouble()
            // Without a container view nothing moves and the bounds are not saved for later.
            if (width != null) {
                // Padding is 12% of the container width, e.g. 1000 px wide gives 120 px around the
                // bounds.
                val update = CameraUpdateFactory.newLatLngBounds(latLngBounds, (width * 0.12).toInt())
                moveCamera(update, animate)
            }
        }
    }

    fun moveCamera(cameraUpdate: CameraUpdate, animate: Boolean = true) {
        if (googleMap == null) {
            // Stored for restoreData, replacing any earlier pending update.
            savedCameraPosition = cameraUpdate
        } else {
            if (animate) {
                // Exceptions from the camera call are printed and otherwise ignored.
                try {
                    googleMap?.animateCamera(cameraUpdate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    googleMap?.moveCamera(cameraUpdate)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
