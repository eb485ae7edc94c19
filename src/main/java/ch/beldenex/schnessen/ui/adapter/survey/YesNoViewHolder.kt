/*
 * Inflates the yes/no row and links its two buttons to the callbacks given when the holder is
 * created; the bound item is not used.
 */
package ch.beldenex.schnessen.ui.adapter.survey

import android.view.ViewGroup
import android.widget.Button
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter

class YesNoViewHolder(
    parent: ViewGroup,
    adapter: BaseRecyclerAdapter<*, SurveyItem>,
    val onYesClicked: () -> Unit,
    val onNoClicked: () -> Unit
) : BaseRecyclerAdapter.ViewHolder<SurveyItem>(R.layout.item_survey_yes_no, parent, adapter) {

    /**
     * Each bind sets new click listeners that replace the old ones, so binding the row again never
     * adds extra handlers.
     */
    override fun fillView(model: SurveyItem?, position: Int) {
        itemView.findViewById<Button>(R.id.yesButton).setOnClickListener { onYesClicked() }
        itemView.findViewById<Button>(R.id.noButton).setOnClickListener { onNoClicked() }
    }
}
