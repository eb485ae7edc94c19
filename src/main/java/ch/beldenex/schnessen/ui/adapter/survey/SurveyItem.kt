/*
 * Gives each survey list row a fixed integer type code, which the confirmation adapter uses as the
 * view type when it picks a view holder.
 */
package ch.beldenex.schnessen.ui.adapter.survey

sealed class SurveyItem(
    val type: Int
) {
    companion object {
        const val HEADER_TYPE = 1
        const val CATEGORY_TYPE = 2
        const val LOCATION_TYPE = 3
        const val QUESTION_TYPE = 4
        const val COMMENT_TYPE = 5
        const val SUBMIT_TYPE = 6
        const val YES_NO_TYPE = 7
    }
}
