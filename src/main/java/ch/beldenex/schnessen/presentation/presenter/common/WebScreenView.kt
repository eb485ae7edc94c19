/*
 * Calls a presenter makes on a web screen: title, load progress, progress bar visibility, URL.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import com.arellomobile.mvp.MvpView

interface WebScreenView : MvpView {

    fun setTitle(title: String)

    fun updateProgress(progress: Int)

    fun hideProgress()

    fun showProgress()

    fun loadUrl(url: String)
}
