package ch.beldenex.schnessen.presentation.presenter.record

import ch.beldenex.schnessen.model.data.record.RecordingType
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.view.manager.RecordManager

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

/**
 * By default only the latest call of each method is kept for replay, so a recreated view gets the
 * last manager, content and button and progress state.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface RecordingView : MvpView {
    fun setupRecordManager(recordManager: RecordManager?)

    fun setContent(content: String?, recordingType: RecordingType?)

    fun showSendButton()

    fun hideSendButton()

    fun showUploadingProgress()

    fun hideUploadingProgress()

    /**
     * Errors and the exit dialog are one-shot: delivered once and not replayed on reattach.
     */
    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showError(error: UserError?)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showExitConfirmation()
}
