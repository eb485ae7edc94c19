/*
 * Shows the survey's location row. fillView takes the optional location from the bound
 * LocationItem and shows its full name, or a greyed prompt to select a dialect when none is set.
 * It tints the text view's drawable with the accent colour and sets a click listener only when a
 * callback was given.
 */
package ch.beldenex.schnessen.ui.adapter.survey

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.presentation.view.utils.setTintDrawable
import ch.beldenex.schnessen.ui.adapter.BaseRecyclerAdapter
import kotlinx.android.synthetic.main.item_survey_location.view.locationTextView

/**
 * View holder for a survey location.
 */
class LocationViewHolder(
        parent: ViewGroup,
        adapter: BaseRecyclerAdapter<*, SurveyItem>,
        private val onLocationClicked: (() -> Unit)? = null
) : BaseRecyclerAdapter.ViewHolder<SurveyItem>(R.layout.item_survey_location, parent, adapter) {

    override fun fillView(model: SurveyItem?, position: Int) {
        val location = (model as LocationItem).location

        // A null location means nothing is chosen yet, so the prompt is greyed like a hint.
        val colorId =
                when (location) {
                    null -> R.color.disabled_text_color
                    else -> android.R.color.primary_text_light
                }

        itemView.locationTextView.text = location?.fullName ?: context.getText(
                R.string.survey_selectDialect
        )
        itemView.locationTextView.setTextColor(ContextCompat.getColor(context, colorId))
        itemView.locationTextView.setTintDrawable(R.color.colorAccent)
        // Without a callback the row is disabled and stays display-only.
        itemView.isEnabled = onLocationClicked != null
        if (onLocationClicked != null) {
            itemView.locationTextView.setOnClickListener {
                onLocationClicked.invoke()
            }
        }
    }
}
