package ch.beldenex.schnessen.ui.activity.map

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.map.MapPinType
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.navigation.getScreen
import ch.beldenex.schnessen.presentation.presenter.map.RecordingAreasDetailPresenter
import ch.beldenex.schnessen.presentation.presenter.map.RecordingAreasDetailView
import ch.beldenex.schnessen.presentation.view.plugin.ErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressViewPlugin
import ch.beldenex.schnessen.presentation.view.plugin.RetryableSnackbarErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ToolbarPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.presentation.view.screen.map.AreaDetailScreen
import ch.beldenex.schnessen.ui.activity.base.BaseActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.google.android.material.tabs.TabLayout

/**
 * [android.app.Activity] which shows the recordings of an area in one tab per pin type.
 */
class RecordingAreasDetailActivity : BaseActivity(), RecordingAreasDetailView {

    @InjectPresenter
    lateinit var presenter: RecordingAreasDetailPresenter

    /**
     * [ProgressPlugin] to allow showing a progress view.
     */
    private lateinit var progressPlugin: ProgressPlugin

    /**
     * [ErrorPlugin] to allow showing errors.
     */
    private lateinit var errorPlugin: ErrorPlugin

    /**
     * The pin types of the tabs, in tab order.
     */
    private var mapPinTypes: List<MapPinType> = emptyList()

    @ProvidePresenter
    fun providePresenter(): RecordingAreasDetailPresenter {
        val screen = getScreen<AreaDetailScreen>()
        return RecordingAreasDetailPresenter(screen.area)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recording_areas_detail)

        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        // With autoRefresh set to true, the tabs are rebuilt when the pager's adapter changes.
        // This is how the adapter set later in applyScreens fills the tabs.
        tabLayout.setupWithViewPager(findViewById(R.id.viewPager), true)
    }

    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)

        // add error plugin
        errorPlugin = plugins.add(RetryableSnackbarErrorPlugin(this)).apply {
            onRetry = { presenter.retry() }
        }

        // add progress plugin
        progressPlugin = plugins.add(ProgressViewPlugin(R.id.progressViewFacade, R.id.recyclerViewRecording))

        // add toolbar plugin
        plugins.add(ToolbarPlugin(this)).setBackButtonEnabled(true)
    }

    /**
     * Runs on every resume, not only on the first start.
     */
    override fun onResume() {
        super.onResume()
        presenter.updateCurrentTabPosition()
    }

    /**
     * Implements the view's setTitle(String). super resolves to Activity.setTitle(CharSequence).
     */
    override fun setTitle(title: String) {
        super.setTitle(title)
    }

    override fun applyScreens(mapPinTypes: List<MapPinType>) {
        val mainViewPager = findViewById<ViewPager>(R.id.viewPager)
        // The same area from the AreaDetailScreen that providePresenter hands to the presenter.
        val area = getScreen<AreaDetailScreen>().area
        this.mapPinTypes = mapPinTypes

        mainViewPager.adapter = ViewPagerAdapter(this, supportFragmentManager, mapPinTypes, area)

        findViewById<TabLayout>(R.id.tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tabs hold only the pin types present, so the position indexes that list.
                presenter.userChangeTab(mapPinTypes[tab.position])
            }
        })
    }

    override fun showTotalLoading() {
        // show progress instead of content
        progressPlugin.showProgress()
    }

    override fun hideTotalLoading() {
        // show content and hide progress
        progressPlugin.hideProgress()
    }

    override fun showError(userError: UserError) {
        // show error to the user
        errorPlugin.showError(userError)

        // hide the tabs so user cannot interact anymore
        findViewById<TabLayout>(R.id.tabs).visibility = View.GONE
    }

    override fun selectTab(mapPinType: MapPinType) {
        // Posted to the pager's queue so it runs after pending work such as the tab rebuild from a
        // new adapter. getTabAt returns null for a missing tab, and the safe call then skips
        // selecting it.
        findViewById<ViewPager>(R.id.viewPager).post {
            findViewById<TabLayout>(R.id.tabs).getTabAt(mapPinTypes.indexOf(mapPinType))?.select()
            // The position in the tabs' pin types is the tab index, following the same order as
            // userChangeTab. An offset of 0 puts the indicator exactly on that tab.
            findViewById<TabLayout>(R.id.tabs).setScrollPosition(mapPinTypes.indexOf(mapPinType), 0f, false)
        }
    }
}
