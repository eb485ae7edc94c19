/*
 * Presents a single recording item. On construction it injects its interactor and error processor,
 * routes the interactor's upload, record-manager and exit-confirmation streams into the view
 * state, then requests a record manager for the item and shows the item's content. Later user
 * actions are forwarded to the interactor, and the send button stays hidden until onAudioRecorded
 * is called.
 */
package ch.beldenex.schnessen.presentation.presenter.record

import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.data.record.RecordingItem
import ch.beldenex.schnessen.model.interactor.record.RecordingInteractor
import ch.beldenex.schnessen.model.interactor.record.RecordingItemEvent
import ch.beldenex.schnessen.presentation.error.ErrorProcessor
import ch.beldenex.schnessen.presentation.presenter.BasePresenter
import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject

@InjectViewState
class RecordingPresenter(
    recordingItem: RecordingItem
) : BasePresenter<RecordingView>() {

    @Inject
    lateinit var interactor: RecordingInteractor
    
    @Inject
    lateinit var errorProcessor: ErrorProcessor

    init {
        // Must come first, because the lateinit fields read below throw if they are accessed
        // before injection.
        DependencyManager.recordingComponent.inject(this)

        // Upload failures and record-manager failures both pass through errorProcessor before they
        // reach the view.
        interactor.uploadRecordEmitter.consumeModelEventsBy(
            onStart = viewState::showUploadingProgress,
            onStop = viewState::hideUploadingProgress,
            onError = { viewState.showError(errorProcessor.processError(it)) }
        )

        interactor.recordManagerEmitter.consumeModelEventsBy(
            onData = viewState::setupRecordManager,
            onError = { viewState.showError(errorProcessor.processError(it)) }
        )

        interactor.eventEmitter.consumeBy { event ->
            when (event) {
                is RecordingItemEvent.ExitConfirmation -> viewState.showExitConfirmation()
            }
        }

        interactor.requestRecordManager(recordingItem)
        interactor.autoDispose()

        viewState.setContent(recordingItem.content, recordingItem.recordingType)
        viewState.hideSendButton()
    }

    fun onAudioRecorded() {
        viewState.showSendButton()
    }

    fun userClickSend() {
        interactor.requestUploadRecord()
    }

    fun userClickRetry() {
        interactor.retry()
    }

    fun userClickBack(confirmationRequired: Boolean) {
        interactor.exitRecording(confirmationRequired)
    }
}
