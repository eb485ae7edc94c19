/*
 * Shows the splash layout and exposes an injected LaunchPresenter field, filled through the
 * generated binder. Beyond the plugins inherited from BaseActivity, it overrides no view
 * callbacks.
 */
package ch.beldenex.schnessen.ui.activity.common

import android.os.Bundle

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.presenter.common.LaunchPresenter
import ch.beldenex.schnessen.presentation.presenter.common.LaunchView
import ch.beldenex.schnessen.ui.activity.base.BaseActivity

import com.arellomobile.mvp.presenter.InjectPresenter

class SplashActivity : BaseActivity(), LaunchView {
    @InjectPresenter
    lateinit var launchPresenter: LaunchPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }
}
