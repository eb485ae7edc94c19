/*
 * Shows tutorial pages that the presenter supplies in a swipeable pager, with a page indicator
 * that is hidden when there is at most one page. The presenter is built from the current screen's
 * navigation action. Both the adapter's done callback and the back key are forwarded to it.
 * setPages writes into the adapter, so it relies on onCreate having already created it.
 */
package ch.beldenex.schnessen.ui.activity.common

import android.os.Bundle
import android.view.View

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.common.TutorialPage
import ch.beldenex.schnessen.presentation.navigation.getScreen
import ch.beldenex.schnessen.presentation.presenter.common.TutorialPresenter
import ch.beldenex.schnessen.presentation.presenter.common.TutorialView
import ch.beldenex.schnessen.presentation.view.screen.common.TutorialScreen
import ch.beldenex.schnessen.ui.activity.base.BaseActivity
import ch.beldenex.schnessen.ui.adapter.tutorial.TutorialPageAdapter

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import kotlinx.android.synthetic.main.activity_tutorial.*

class TutorialActivity: BaseActivity(), TutorialView {

    @InjectPresenter
    lateinit var presenter: TutorialPresenter

    // Created in onCreate and filled by setPages, so setPages must not run before onCreate.
    private lateinit var adapter: TutorialPageAdapter

    // Casts the current screen to TutorialScreen; any other screen type fails here with
    // ClassCastException.
    @ProvidePresenter
    fun provideTutorialPresenter(): TutorialPresenter =
            TutorialPresenter((getScreen() as TutorialScreen).navigationAction)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        adapter = TutorialPageAdapter()
        // A bound reference reads presenter when this line runs, so the lateinit field must
        // already be injected at this point.
        adapter.onDonePressed = presenter::onDonePressed

        viewPager.adapter = adapter

        indicator.setViewPager(viewPager)
        // Lets the indicator follow the data changes the adapter reports, such as a new list
        // arriving through setPages.
        adapter.registerDataSetObserver(indicator.dataSetObserver)
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so the activity only leaves if the presenter acts on
        // it.
        presenter.onBackPressed()
    }

    // TutorialView

    override fun setPages(pages: List<TutorialPage>) {
        // For example, 0 or 1 page gives GONE and 2 pages give VISIBLE.
        indicator.visibility = if(pages.size <= 1) View.GONE else View.VISIBLE
        adapter.pages = pages
    }
}
