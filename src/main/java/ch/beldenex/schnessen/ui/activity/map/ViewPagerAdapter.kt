/*
 * Supplies one fragment page per pin type of an area, in the order of the given list. The page
 * count, the page fragments and the page titles all index the same list, so page n always belongs
 * to mapPinTypes[n]. Titles come from each pin type's string resource, read through the context
 * provider.
 */
package ch.beldenex.schnessen.ui.activity.map

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ch.beldenex.schnessen.model.data.map.Area
import ch.beldenex.schnessen.model.data.map.MapPinType
import ch.beldenex.schnessen.model.data.map.getUserStringRes
import ch.beldenex.schnessen.presentation.view.plugin.base.ContextProvider
import ch.beldenex.schnessen.ui.fragment.map.RecordingDetailFragment

/**
 * [androidx.viewpager.widget.PagerAdapter] that provides pages to show the pin types of an area.
 */
class ViewPagerAdapter(
    private val contextProvider: ContextProvider,
    fm: FragmentManager,
    private val mapPinTypes: List<MapPinType>,
    private val area: Area
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): RecordingDetailFragment {
        // Each page gets its own pin type together with the shared area.
        return RecordingDetailFragment.createInstance(mapPinTypes[position], area)
    }

    /**
     * The pin type's string resource, looked up through the provider's context, gives the tab
     * label.
     */
    override fun getPageTitle(position: Int): CharSequence =
        contextProvider.context.getString(mapPinTypes[position].getUserStringRes())

    override fun getCount(): Int = mapPinTypes.size
}
