/*
 * Shows a survey header row by copying the bound HeaderItem's text into the header text view of
 * the inflated layout.
 */
package ch.beldenex.schnessen.ui.adapter.survey

import android.view.ViewGroup
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.item_survey_header.view.headerTextView

/**
 * View holder for a survey header.
 */
class HeaderViewHolder(parent: ViewGroup, adapter: BaseRecyclerAdapter<*, SurveyItem>) :
        BaseRecyclerAdapter.ViewHolder<SurveyItem>(
                R.layout.item_survey_header,
                parent,
                adapter
        ) {

    override fun fillView(model: SurveyItem?, position: Int) {
        // The cast requires the adapter to bind only HeaderItem models to this holder, and a null
        // model throws.
        itemView.headerTextView.text = (model as HeaderItem).text
    }

}
