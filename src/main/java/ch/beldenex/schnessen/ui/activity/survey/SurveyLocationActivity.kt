/*
 * Shows a map where the user picks a survey location, acting as the view that LocationPresenter
 * drives. initPlugins delays attaching the presenter until the map's ready callback. That callback
 * pads the map, sends map clicks to the presenter, and only then attaches it. The presenter then
 * updates the camera, marker, location name, spinner and done action through the LocationView
 * methods. The SurveyLocationScreen from getScreen supplies both the presenter's starting location
 * and the description text.
 */
package ch.beldenex.schnessen.ui.activity.survey

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.common.MapCameraPosition
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.navigation.getScreen
import ch.beldenex.schnessen.presentation.presenter.common.LocationPresenter
import ch.beldenex.schnessen.presentation.presenter.common.LocationView
import ch.beldenex.schnessen.presentation.view.data.map.SurveyPositionMarker
import ch.beldenex.schnessen.presentation.view.plugin.ErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.MapPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ToastErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ToolbarPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.presentation.view.screen.survey.SurveyLocationScreen
import ch.beldenex.schnessen.ui.activity.base.BaseActivity

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

import kotlinx.android.synthetic.main.activity_location.*

class SurveyLocationActivity : BaseActivity(), LocationView {
    // Read only when the options menu is built, so each change is followed by
    // invalidateOptionsMenu. It starts false, so the done item stays hidden until the presenter
    // calls showDoneButton.
    private var doneButtonVisible = false
    private lateinit var errorPlugin: ErrorPlugin
    // Assigned in initPlugins. The safe calls in setCameraPosition and setMarkerPosition do
    // nothing while it is null.
    private var mapPlugin: MapPlugin<*, SurveyPositionMarker>? = null

    @InjectPresenter
    lateinit var presenter: LocationPresenter

    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)
        // The presenter is attached once the map is ready
        moxyPlugin.delayAttaching()
        val plugin: MapPlugin<*, SurveyPositionMarker> = MapPlugin(this, R.id.mapFragment)
        mapPlugin = plugins.add(plugin
                .apply {
                    // The padding uses the container's height at the moment the map becomes ready.
                    // Attaching last means no map click or presenter command reaches a map that is
                    // not set up.
                    onMapReadyListener = {
                        // Bottom padding matches the height of the location name container
                        val locationNameContainer = findViewById<FrameLayout>(R.id.locationNameContainer)
                        it.setPadding(0, 0, 0, locationNameContainer.height)
                        it.setOnMapClickListener { latLng -> presenter.onMapClick(latLng) }
                        moxyPlugin.attach()
                    }
                })
        // Enables the toolbar's back button.
        plugins.add(ToolbarPlugin(this)).setBackButtonEnabled(true)
        errorPlugin = plugins.add(ToastErrorPlugin(this))
    }

    // Called through the binder when a presenter must be created. The cast throws
    // ClassCastException if the current screen is not a SurveyLocationScreen.
    @ProvidePresenter
    fun providePresenter() = LocationPresenter((getScreen() as SurveyLocationScreen).location)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the synthetic view properties such as descriptionTextView are used,
        // because they look up views in this layout.
        setContentView(R.layout.activity_location)

        val locationScreen = getScreen() as SurveyLocationScreen
        descriptionTextView.text = locationScreen.description
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.location, menu)
        // Rebuilt on each invalidateOptionsMenu, so the item follows the last show or hide call.
        menu.findItem(R.id.action_done).isVisible = doneButtonVisible
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                presenter.userClickDone()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // With one-execution strategy, this command is not replayed when the view reattaches. The
    // camera is therefore not pulled back to an old position after recreation.
    @StateStrategyType(OneExecutionStateStrategy::class)
    override fun setCameraPosition(position: MapCameraPosition, animate: Boolean) {
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(position.latLng, position.zoom)
        mapPlugin?.moveCamera(cameraUpdate, animate)
    }

    override fun setMarkerPosition(latLng: LatLng) {
        // Clearing first keeps at most one position marker on the map.
        mapPlugin?.clearMarkers()
        mapPlugin?.addMarker(SurveyPositionMarker(latLng))
    }

    override fun setLocationName(name: String) {
        locationNameTextView.text = name
    }

    override fun showDoneButton() {
        // Tapping the location name then does the same as the done menu item. hideDoneButton
        // removes this listener again.
        locationNameTextView.setOnClickListener { presenter.userClickDone() }
        doneButtonVisible = true
        invalidateOptionsMenu()
    }

    override fun hideDoneButton() {
        locationNameTextView.setOnClickListener(null)
        doneButtonVisible = false
        invalidateOptionsMenu()
    }

    override fun showLocationLoading() {
        locationProgressBar.visibility = View.VISIBLE
    }

    override fun hideLocationLoading() {
        locationProgressBar.visibility = View.GONE
    }

    override fun showError(error: UserError) {
        errorPlugin.showError(error)
    }


}
