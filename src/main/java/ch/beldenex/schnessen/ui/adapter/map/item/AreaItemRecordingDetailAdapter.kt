/*
 * Lists area recordings with playback. Each AreaRecording is wrapped before it is handed to the
 * base adapter, and every row holder gets the same AudioAdapterManager. Playback failures arrive
 * as a string resource id, which is turned into a UserError with the default error title and
 * passed to the caller's ErrorListener. Hosts forward their stop event through onStop.
 */
package ch.beldenex.schnessen.ui.adapter.map.item

import android.content.Context
import android.view.ViewGroup
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.data.map.AreaRecording
import ch.beldenex.schnessen.presentation.error.UserError
import ch.beldenex.schnessen.presentation.view.manager.AudioAdapterManager
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter
import ch.beldenex.schnessen.ui.adapter.map.AreaRecordingWrapper

class AreaItemRecordingDetailAdapter(
        context: Context,
        errorListener: ErrorListener
) : BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder<AreaRecordingWrapper>, AreaRecordingWrapper>(context) {

    /**
     * One instance per adapter, passed to every holder, so the same manager receives every row's
     * clicks and binds.
     */
    private val audioAdapterManager: AudioAdapterManager = AudioAdapterManager(context, object : AudioAdapterManager.ErrorListener {
        override fun onPlayError(reason: Int) {
            errorListener.onPlayError(
                    UserError(
                            context.getString(R.string.errorTitle_default),
                            context.getString(reason)
                    )
            )
        }
    })

    override fun createViewHolderInstance(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder<AreaRecordingWrapper> {
        return SurveySummaryViewHolder(
                parent,
                this,
                audioAdapterManager
        )
    }

    fun setAreaRecordings(areaRecordingList: List<AreaRecording>) {
        setCollection(
                areaRecordingList.map { areaRecording -> AreaRecordingWrapper(areaRecording) }
        )
    }

    /**
     * Forwards the stop event to the audio manager.
     */
    fun onStop() {
        audioAdapterManager.onStop()
    }
}
