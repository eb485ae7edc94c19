/*
 * Shows one area's recorded items for one pin type, either as a single-column list or as a
 * two-column grid, and a Moxy presenter drives it through the RecordingItemDetailView callbacks.
 * createInstance writes the pin type and area into the fragment arguments, and the pin type also
 * builds the presenter. onViewCreated sets the layout manager and spacing, and the view callback
 * setMapPinType creates the adapter and the click handler that opens AreaItemRecordingListActivity
 * with a scene transition. The remaining callbacks switch the list and the empty text on and off,
 * and the plugins add a progress view and snackbar errors.
 */
package ch.beldenex.schnessen.ui.fragment.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.model.data.map.MapPinType
import ch.beldenex.schnessen.model.network.data.recording.TaskRecordingItem
import ch.beldenex.schnessen.presentation.presenter.map.RecordingItemDetailPresenter
import ch.beldenex.schnessen.presentation.presenter.map.RecordingItemDetailView
import ch.beldenex.schnessen.presentation.view.plugin.ErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressViewPlugin
import ch.beldenex.schnessen.presentation.view.plugin.SnackbarErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.ui.activity.map.AreaItemRecordingListActivity
import ch.beldenex.schnessen.ui.adapter.map.ItemExploreDetailAdapter
import ch.beldenex.schnessen.ui.fragment.base.BaseFragment
import ch.beldenex.schnessen.ui.utils.dpToPx
import ch.beldenex.schnessen.ui.view.ItemDecorationAlbumColumns

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

class RecordingDetailFragment : BaseFragment(), RecordingItemDetailView {

    @InjectPresenter
    lateinit var presenter: RecordingItemDetailPresenter

    private var progressPlugin: ProgressPlugin? = null
    private var errorPlugin: ErrorPlugin? = null

    private var adapter: ItemExploreDetailAdapter? = null

    /**
     * Decoded from the stored ordinal on every read: with no arguments or no key the value is 0,
     * which selects the first enum constant, and an ordinal outside the enum throws.
     */
    private val mapPinType: MapPinType
        get() = MapPinType.values()[arguments?.getInt(MAP_PIN_TYPE) ?: 0]

    /**
     * Read again from the arguments each time; a missing or non-Area value falls back to a new
     * Area().
     */
    private val area: Area
        get() = arguments?.getSerializable(AREA) as? Area ?: Area()

    /**
     * The generated binder calls this to build the presenter, so the arguments must already be
     * set, as createInstance does.
     */
    @ProvidePresenter
    fun providePresenter(): RecordingItemDetailPresenter {
        return RecordingItemDetailPresenter(mapPinType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recording_areas_detail, container, false)
    }

    /**
     * Needs the view to exist, because requireView throws otherwise. Each call replaces the
     * adapter, and the listener reads adapter only when a click happens, so it always uses the
     * newest one. Clicks on items with no taskRecordingItem, or with no options pair, are ignored.
     */
    override fun setMapPinType(mapPinType: MapPinType) {
        adapter = ItemExploreDetailAdapter.createByType(mapPinType, requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
        adapter?.setOnItemClickListener { view, position ->
            val item = adapter?.getItem(position) ?: return@setOnItemClickListener
            val taskRecordingItem = item.taskRecordingItem ?: return@setOnItemClickListener
            val optionsPair = adapter?.getOptionsPair(view) ?: return@setOnItemClickListener
            // The pair from the adapter names the shared element that is animated into the started
            // activity.
            val options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(activity as FragmentActivity, optionsPair)
            AreaItemRecordingListActivity.startActivity(requireContext(), area, taskRecordingItem, options)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes the pin type from the arguments, not from the one later passed to setMapPinType.
        setupRecycler(mapPinType)
    }

    /**
     * TEXT uses a LinearLayoutManager with 2 dp spacing, and IMAGES uses a two-span grid with 4 dp
     * spacing. In both cases the column count given to the decoration matches the layout's span
     * count.
     */
    private fun setupRecycler(mapPinType: MapPinType) {
        when (mapPinType) {
            MapPinType.TEXT -> {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                    LinearLayoutManager(context)
                requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
                    ItemDecorationAlbumColumns(dpToPx(2, requireContext()), 1)
                )
            }
            MapPinType.IMAGES -> {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                    GridLayoutManager(context, 2)
                requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
                    ItemDecorationAlbumColumns(dpToPx(4, requireContext()), 2)
                )
            }
        }
    }

    /**
     * Both fields stay null until this runs; the progress plugin gets this layout's progressBar
     * and contentView ids.
     */
    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)
        progressPlugin = plugins.add(ProgressViewPlugin(R.id.progressBar, R.id.contentView))
        errorPlugin = plugins.add(SnackbarErrorPlugin(this))
    }

    /**
     * Does nothing until setMapPinType has created an adapter.
     */
    override fun showRecordingData(data: List<TaskRecordingItem>) {
        adapter?.setTaskRecordingItems(data)
    }

    /**
     * The list and the empty text are toggled by separate callbacks, so the presenter decides how
     * they are paired.
     */
    override fun hideList() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
    }

    override fun showEmptyView() {
        requireView().findViewById<TextView>(R.id.noContentTextView).visibility = View.VISIBLE
    }

    override fun showList() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
    }

    override fun hideEmptyView() {
        requireView().findViewById<TextView>(R.id.noContentTextView).visibility = View.GONE
    }

    companion object {

        const val MAP_PIN_TYPE = "MAP_PIN_TYPE"
        const val AREA = "AREA"

        /**
         * The pin type is stored as its ordinal, so reordering MapPinType changes what saved
         * arguments decode to. A capacity of 1 is only the bundle's starting size, and it grows to
         * hold both entries.
         */
        fun createInstance(mapPinType: MapPinType, area: Area): RecordingDetailFragment {
            val bundle = Bundle(1)
            bundle.putInt(MAP_PIN_TYPE, mapPinType.ordinal)
            bundle.putSerializable(AREA, area)
            return RecordingDetailFragment().apply { arguments = bundle }
        }
    }

}
