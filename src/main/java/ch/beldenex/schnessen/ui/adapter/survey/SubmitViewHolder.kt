/*
 * Shows the survey's submit button or, while a submission is running, a progress bar in its place.
 * Both come from SubmitItem.progressVisible, and clicks are forwarded to onSubmitClicked.
 */
package ch.beldenex.schnessen.ui.adapter.survey

import android.view.View
import android.view.ViewGroup

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter

import kotlinx.android.synthetic.main.item_survey_submit.view.*

/**
 * View holder for submit button with progress bar.
 */
class SubmitViewHolder(parent: ViewGroup,
                       adapter: BaseRecyclerAdapter<*, SurveyItem>,
                       private val onSubmitClicked: () -> Unit) :
        BaseRecyclerAdapter.ViewHolder<SurveyItem>(R.layout.item_survey_submit, parent, adapter) {

    override fun fillView(model: SurveyItem?, position: Int) {
        itemView.submitButton.setOnClickListener { onSubmitClicked() }
        // This cast throws for any other item; the adapter creates this holder only for
        // SUBMIT_TYPE.
        val progressVisible = (model as SubmitItem).progressVisible
        // INVISIBLE rather than GONE keeps each view's space in the layout while the two swap.
        itemView.submitButton.visibility = if(progressVisible) View.INVISIBLE else View.VISIBLE
        itemView.progressBar.visibility = if(progressVisible) View.VISIBLE else View.INVISIBLE
    }

}
