/*
 * Calls the presenter makes on the recording detail screen: data, image or text, loading, error,
 * list and empty-view visibility, stopping audio.
 */
package ch.beldenex.schnessen.presentation.presenter.map

import ch.beldenex.schnessen.model.data.map.AreaRecording
import ch.beldenex.schnessen.presentation.error.UserError

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * Every method uses AddToEndSingleStrategy, so only the latest call of each is replayed to a newly
 * attached view.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ItemAreaRecordingDetailView : MvpView {

    fun showRecordingData(data: List<AreaRecording>)

    fun stopAudio()

    fun showImage(picture: String)

    fun showText(text: String)

    fun showTotalLoading()

    fun hideTotalLoading()

    fun showError(userError: UserError)

    fun showList()

    fun hideList()

    fun showEmptyView()

    fun hideEmptyView()
}
