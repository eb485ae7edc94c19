/*
 * Shows a menu screen whose buttons and settings action are each forwarded to MenuPresenter as a
 * SchnessenMenu entry. The presenter drives the screen back through MenuView, showing or hiding
 * the new-recordings badge. openTab packs a menu ordinal, title and message into the intent. On a
 * first launch or a new intent, checkAndStart reads them back and asks the presenter to open that
 * entry.
 */
package ch.beldenex.schnessen.ui.activity.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.presenter.common.MenuPresenter
import ch.beldenex.schnessen.presentation.presenter.common.MenuView
import ch.beldenex.schnessen.presentation.presenter.common.SchnessenMenu
import ch.beldenex.schnessen.presentation.view.plugin.ToolbarPlugin
import ch.beldenex.schnessen.presentation.view.plugin.base.PluginCollection
import ch.beldenex.schnessen.ui.activity.base.BaseActivity

import com.arellomobile.mvp.presenter.InjectPresenter

class MenuActivity : BaseActivity(), MenuView {

    @InjectPresenter
    lateinit var presenter: MenuPresenter

    override fun initPlugins(plugins: PluginCollection) {
        super.initPlugins(plugins)
        plugins.add(ToolbarPlugin(this))
        // Runs inside super.onCreate, before the layout is inflated.
        this.setTitle(this.getString(R.string.app_name))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)

        // Only on a fresh creation: after recreation the requested entry is not reopened. The
        // Boolean result is ignored.
        if (savedInstanceState == null) checkAndStart(intent)
        findViewById<Button>(R.id.recordingButton).setOnClickListener {
            presenter.userClickMenuButton(SchnessenMenu.RECORDING)
        }
        findViewById<Button>(R.id.mapButton).setOnClickListener {
            presenter.userClickMenuButton(SchnessenMenu.MAP)
        }
        findViewById<Button>(R.id.webSurveyButton).setOnClickListener {
            presenter.userClickMenuButton(SchnessenMenu.WEB_SURVEY)
        }
        findViewById<Button>(R.id.resultButton).setOnClickListener {
            presenter.userClickMenuButton(SchnessenMenu.RESULT)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkAndStart(intent)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * Example: openTab(ctx, SchnessenMenu.MAP) stores MAP.ordinal, and values()[ordinal] turns it
     * back into MAP. The 0 default is not reached because the key was checked first. The title and
     * message may come back null.
     */
    private fun checkAndStart(intent: Intent) =
            if (intent.hasExtra(MENU_KEY)) {
                presenter.openMenu(SchnessenMenu.values()[intent.getIntExtra(MENU_KEY, 0)],
                        intent.getStringExtra(TITLE_KEY), intent.getStringExtra(MESSAGE_KEY))
                true
            } else {
                false
            }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The super result is ignored; returning true always shows the inflated menu.
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    /**
     * Does not call super, so plugins get no item selections on this screen and unknown items
     * return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> {
                presenter.userClickMenuButton(SchnessenMenu.SETTINGS)
                return true
            }
        }
        return false
    }

    /**
     * The dot and the text are toggled together, so the badge is either fully shown or fully gone.
     */
    override fun showHasMoreRecordings() {
        findViewById<View>(R.id.recordingDot).visibility = View.VISIBLE
        findViewById<TextView>(R.id.newRecordingsTextView).visibility = View.VISIBLE
    }

    override fun hideHasMoreRecordings() {
        findViewById<View>(R.id.recordingDot).visibility = View.GONE
        findViewById<TextView>(R.id.newRecordingsTextView).visibility = View.GONE
    }

    companion object {

        private const val MENU_KEY = "MENU_KEY"
        private const val TITLE_KEY = "TITLE_KEY"
        private const val MESSAGE_KEY = "MESSAGE_KEY"

        /**
         * FLAG_ACTIVITY_CLEAR_TOP drops activities above an existing MenuActivity. If that
         * instance is kept rather than recreated, the extras arrive through onNewIntent.
         */
        fun openTab(context: Context, menu: SchnessenMenu, title: String? = null, message: String? = null) {
            val intent = Intent(context, MenuActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(TITLE_KEY, title)
            intent.putExtra(MESSAGE_KEY, message)
            // Stored as an ordinal, so it decodes correctly only while the SchnessenMenu order is
            // unchanged.
            intent.putExtra(MENU_KEY, menu.ordinal)
            context.startActivity(intent)
        }
    }

}
