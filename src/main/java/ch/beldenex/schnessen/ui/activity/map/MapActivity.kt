/*
 * Shows areas as clustered pins on a Google map and forwards user actions to MapPresenter.
 * initPlugins holds back the Moxy attachment of the presenter until the map plugin reports the map
 * ready, so presenter commands such as setAreas and moveCameraToPosition come after the map
 * exists. The plugins live in nullable fields that are filled in initPlugins, and view callbacks
 * reach them through safe calls. A PinBitmapGenerator made in onCreate draws a pin for each area.
 */
package ch.beldenex.schnessen.ui.activity.map

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.common.MapCameraPosition
import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.navigation.getScreen
import ch.beldenex.schnessen.presentation.presenter.map.MapPresenter
import ch.beldenex.schnessen.presentation.presenter.map.MapView
import ch.beldenex.schnessen.presentation.view.data.map.AreaMapMarker
import ch.beldenex.schnessen.presentation.view.map.PinBitmapGenerator
import ch.beldenex.schnessen.presentation.view.plugin.ErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.MapPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressViewPlugin
import ch.beldenex.schnessen.presentation.view.plugin.RetryableSnackbarErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ToolbarPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.presentation.view.screen.map.MapScreen
import ch.beldenex.schnessen.ui.activity.base.BaseActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * [android.app.Activity] which displays a map with areas.
 */
class MapActivity : BaseActivity(), MapView {

    /**
     * Filled by MapActivity$$PresentersBinder through its bind method; reading it before that
     * throws because it is lateinit.
     */
    @InjectPresenter
    lateinit var presenter: MapPresenter

    /**
     * [MapPlugin] which allows showing areas on a map.
     */
    private var mapPlugin: MapPlugin<*, AreaMapMarker>? = null

    /**
     * [ProgressPlugin] to allow showing a progress view.
     */
    private var progressPlugin: ProgressPlugin? = null

    /**
     * [ErrorPlugin] to allow showing of errors.
     */
    private var errorPlugin: ErrorPlugin? = null

    /**
     * Created in onCreate and shared by every marker built in setAreas, so it is reconfigured
     * before each pin.
     */
    private var pinBitmapGenerator: PinBitmapGenerator? = null

    @ProvidePresenter
    fun provideMapPresenter(): MapPresenter {
        // The presenter gets the title and message of the MapScreen that opened this activity.
        val mapScreen = getScreen<MapScreen>()
        return MapPresenter(mapScreen.title, mapScreen.message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout must hold addFab, mapFragment and progressViewFacade, which are looked up by
        // id in this class.
        setContentView(R.layout.activity_home)

        // load text pin builder
        pinBitmapGenerator = PinBitmapGenerator(this)

        // setup fab listener
        findViewById<FloatingActionButton>(R.id.addFab).setOnClickListener {
            // The click only notifies the presenter, which decides what adding a marker means.
            presenter.userClickOnAddMarker()
        }
    }

    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)

        // delay attaching until the map is ready
        moxyPlugin.delayAttaching()

        // add map plugin
        mapPlugin = plugins.add(MapPlugin<MapActivity, AreaMapMarker>(this, R.id.mapFragment, enableClustering = true)).apply {
            // Releases the attachment held back above; until the map is ready the presenter is not
            // attached.
            onMapReadyListener = {
                moxyPlugin.attach()
            }
            // Only the first marker's area is passed on, so for markers of areas A and B only A is
            // selected.
            onClusterItemClick = { mapMarkers ->
                presenter.userSelectArea(mapMarkers.first().area)
            }
        }

        // add toolbar plugin
        plugins.add(ToolbarPlugin(this)).setBackButtonEnabled(true)

        // add progress plugin
        progressPlugin = plugins.add(ProgressViewPlugin(R.id.progressViewFacade))

        // add error plugin
        errorPlugin = plugins.add(RetryableSnackbarErrorPlugin(this)).apply {
            // A retry from the snackbar goes back to the presenter so it can repeat the failed
            // work.
            onRetry = { presenter.retry() }
        }
    }

    /**
     * The fab is hidden along with the content so the add action can't be used during loading;
     * hideTotalLoading reverses both steps.
     */
    override fun showTotalLoading() {
        // show progress instead of content
        progressPlugin?.showProgress()

        // hide fab while loading content
        findViewById<FloatingActionButton>(R.id.addFab).hide()
    }

    override fun hideTotalLoading() {
        // show content and hide progress
        progressPlugin?.hideProgress()

        // show fab
        findViewById<FloatingActionButton>(R.id.addFab).show()
    }

    /**
     * If no error plugin is set yet, the safe call drops the error.
     */
    override fun showError(userError: UserError) {
        // show error to the user
        errorPlugin?.showError(userError)
    }

    /**
     * Replaces the markers rather than adding to them, so setting the same list twice leaves one
     * marker per area.
     */
    override fun setAreas(areas: List<Area>) {
        // clean-up any markers that have been previously been set
        mapPlugin?.run {
            clearMarkers()
        }

        // add all areas to the map
        mapPlugin?.run {
            addMarkers(areas.map {
                // Colour and text style are set on every pass because the same generator draws
                // each pin.
                pinBitmapGenerator?.setColor(ContextCompat.getColor(this@MapActivity, R.color.colorPrimary))
                pinBitmapGenerator?.setTextAppearance(R.style.TextAppearance_Schnessen_Pin)
                val bitmapDescriptor =
                    BitmapDescriptorFactory.fromBitmap(pinBitmapGenerator?.pinBitmap(it.count))

                // Keeping the area in the marker lets a cluster click recover it in
                // onClusterItemClick.
                AreaMapMarker(
                    area = it,
                    icon = bitmapDescriptor
                )
            })
        }
    }

    override fun moveCameraToPosition(defaultMapCameraPosition: MapCameraPosition) {
        mapPlugin?.run {
            // The update sets both target and zoom, for example a position with zoom 12 centres
            // there at level 12.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(defaultMapCameraPosition.latLng, defaultMapCameraPosition.zoom)
            moveCamera(cameraUpdate)
        }
    }

    override fun showMessage(title: String?, message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .apply {
                // The title is set only when not null, so a null title shows a dialog with just
                // the message and an OK button that only closes it.
                title?.run(::setTitle)
            }
            .show()
    }

}
