/*
 * Shows one survey category row by writing the bound item's category name into the inflated
 * layout's text view.
 */
package ch.beldenex.schnessen.ui.adapter.survey

import android.view.ViewGroup
import android.widget.TextView
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter

/**
 * View holder for a category of a survey.
 */
class CategoryViewHolder(parent: ViewGroup, adapter: BaseRecyclerAdapter<*, SurveyItem>) :
        BaseRecyclerAdapter.ViewHolder<SurveyItem>(R.layout.item_survey_category, parent, adapter) {

    override fun fillView(model: SurveyItem?, position: Int) {
        // The cast throws unless the adapter binds only CategoryItem models to this holder, and a
        // null model also throws.
        itemView.findViewById<TextView>(R.id.categoryNameTextView).text =
                (model as CategoryItem).categoryName
    }

}
