/*
 * Supplies a ViewPager with one inflated view per tutorial page and uses that view as the page's
 * key object. Setting pages notifies the pager, so it counts the pages again and rebuilds them.
 * onDonePressed is read only when the done button is clicked, so it can be assigned after the
 * pages are shown. The done button appears only on a page flagged as last.
 */
package ch.beldenex.schnessen.ui.adapter.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.common.TutorialPage

class TutorialPageAdapter : PagerAdapter() {
    var pages: List<TutorialPage> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onDonePressed: () -> Unit = {}

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        // position runs from 0 up to getCount, which is the size of pages.
        val page = pages[position]
        val view =
            LayoutInflater.from(container.context).inflate(R.layout.item_tutorial_page, container, false)
        view.findViewById<ImageView>(R.id.iconImageView).setImageResource(page.icon)
        view.findViewById<TextView>(R.id.tutorialTitleTextView).text = page.title
        view.findViewById<TextView>(R.id.tutorialBodyTextView).text = page.body

        // Both branches set the visibility, so the done button's state depends only on this page's
        // flag and not on the layout's default.
        if (page.isLast) {
            view.findViewById<Button>(R.id.doneButton).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.doneButton)
                .setOnClickListener { onDonePressed() }
        } else {
            view.findViewById<Button>(R.id.doneButton).visibility = View.GONE
        }
        // The adapter has to add the view to the container itself; returning the view lets
        // isViewFromObject and destroyItem match it later.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(
        view: View,
        obj: Any
    ) = view == obj

    override fun getCount(): Int = pages.size

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any
    ) {
        container.removeView(obj as View)
    }
}
