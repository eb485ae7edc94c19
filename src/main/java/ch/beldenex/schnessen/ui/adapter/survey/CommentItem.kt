package ch.beldenex.schnessen.ui.adapter.survey

/**
 * Class representing a comment for a survey.
 */
class CommentItem(
        val comment: String
) : SurveyItem(COMMENT_TYPE)
