/*
 * Shows a selectable list of rounds and forwards user actions to a RoundsPresenter that Moxy
 * injects through @InjectPresenter. The presenter drives the screen through the RoundsView
 * callbacks: showRounds fills the lazily built adapter, the progress callbacks go to the progress
 * plugin, and showAllRecordItemsRecordedMessage swaps the list for a message view. onCreate stores
 * whether saved state exists before calling super.onCreate, and providePresenter reads that flag
 * when the presenter is built. onResume asks the presenter to reload every time the activity comes
 * to the foreground.
 */
package ch.beldenex.schnessen.ui.activity.rounds

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.presenter.rounds.RoundsPresenter
import ch.beldenex.schnessen.presentation.presenter.rounds.RoundsView
import ch.beldenex.schnessen.presentation.view.plugin.ErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ProgressViewPlugin
import ch.beldenex.schnessen.presentation.view.plugin.RetryableSnackbarErrorPlugin
import ch.beldenex.schnessen.presentation.view.plugin.ToolbarPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.ui.activity.base.BaseActivity
import ch.beldenex.schnessen.ui.adapter.rounds.RoundsAdapter
import ch.beldenex.schnessen.ui.view.DividerItemDecoration

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import kotlinx.android.synthetic.main.activity_rounds.*

/**
 * Activity for selecting a round.
 */
class RoundsActivity : BaseActivity(), RoundsView, RoundsAdapter.Listener {

    @InjectPresenter
    lateinit var presenter: RoundsPresenter

    // true unless the activity is restored from a saved state
    private var newGame: Boolean = true
    // Assigned in initPlugins; the two progress callbacks throw
    // UninitializedPropertyAccessException if the presenter calls them before that.
    private lateinit var progressPlugin: ProgressPlugin

    private lateinit var errorPlugin: ErrorPlugin

    // Only ever set to true, in showAllRecordItemsRecordedMessage, right before the options menu
    // is invalidated.
    private var allRecordItemsRecorded: Boolean = false

    // Built on first access, which is in onCreate when it is attached to recyclerView; the
    // activity is both context and listener, so a tapped row comes back through onRoundClicked.
    private val adapter: RoundsAdapter by lazy {
        RoundsAdapter(
            context = this,
            listener = this
        )
    }

    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)

        // The same stateViewFlipper is also switched directly in
        // showAllRecordItemsRecordedMessage, so both must refer to one view in activity_rounds.
        progressPlugin = plugins.add(ProgressViewPlugin(R.id.progressBar, R.id.stateViewFlipper))

        // A retry tap on the snackbar is routed to the presenter rather than handled here.
        errorPlugin = plugins.add(RetryableSnackbarErrorPlugin(this)).apply {
            onRetry = { presenter.userClickRetry() }
        }

        plugins.add(ToolbarPlugin(this)).apply {
            setBackButtonEnabled(true)
        }

        // Screens opened through the navigation plugin are placed into fragmentContainer of this
        // layout.
        navigationPlugin.containerId = R.id.fragmentContainer
    }

    /**
     * @return the presenter instance.
     */
    @ProvidePresenter
    fun providePresenter() = RoundsPresenter(newGame)

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate so newGame is already correct if the presenter is
        // created during that call. A fresh start gives true; a recreation from a saved Bundle
        // gives false.
        newGame = savedInstanceState == null

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rounds)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context = this,
                orientation = DividerItemDecoration.VERTICAL
            )
        )
    }

    override fun onResume() {
        super.onResume()

        // This runs on the first start right after onCreate as well as on every later return to
        // the screen.
        presenter.reload(false)
    }

    override fun showError(userError: UserError) {
        errorPlugin.showError(userError)
    }

    override fun showSessionLoadingProgress() {
        progressPlugin.showProgress()
    }

    override fun hideSessionLoadingProgress() {
        progressPlugin.hideProgress()
    }

    override fun showRounds(rounds: List<Pair<String, Boolean>>) {
        adapter.setCollection(rounds)
    }

    override fun showAllRecordItemsRecordedMessage() {
        allRecordItemsRecorded = true
        // Asks Android to rebuild the options menu now that the flag has changed.
        invalidateOptionsMenu()

        scrollView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        // The child is found by index lookup, so this still works if the flipper's children are
        // reordered in the layout.
        stateViewFlipper.displayedChild =
            stateViewFlipper.indexOfChild(allPictureRecording)
    }

    override fun onRoundClicked(index: Int) {
        // The index is the row position reported by the adapter and is passed on unchanged.
        presenter.userClickedRound(index)
    }
}
