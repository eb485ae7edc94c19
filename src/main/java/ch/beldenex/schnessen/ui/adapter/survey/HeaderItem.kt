package ch.beldenex.schnessen.ui.adapter.survey

/**
 * Class representing a header for a survey.
 */
class HeaderItem(
        val text: String
) : SurveyItem(HEADER_TYPE)
