/*
 * Loads a URL into a web view and reflects load progress. A loading title and a progress bar show
 * until progress reaches 100. The given title then replaces the loading title and the bar is
 * hidden.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.provider.ResourceProvider
import ch.beldenex.schnessen.presentation.presenter.BasePresenter

import com.arellomobile.mvp.InjectViewState

import javax.inject.Inject

@InjectViewState
class WebPresenter(url: String, private val title: String) : BasePresenter<WebScreenView>() {

    @Inject lateinit var resourceProvider: ResourceProvider

    init {
        DependencyManager.appComponent.inject(this)

        // Progress is shown before loading starts, so a view that attaches early sees the bar
        // right away.
        viewState.showProgress()
        viewState.loadUrl(url)
    }

    fun progressChanged(progress: Int) {
        // At a progress of 40, the loading title shows and the bar is set to 40. At 100 or more,
        // the else branch shows the real title and hides the bar.
        if (progress < 100) {
            viewState.setTitle(resourceProvider.getString(R.string.web_loadingTitle))
            viewState.updateProgress(progress)
        }
        else {
            viewState.setTitle(title)
            viewState.hideProgress()
        }
    }
}
