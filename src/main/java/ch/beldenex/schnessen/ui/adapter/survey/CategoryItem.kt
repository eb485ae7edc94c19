package ch.beldenex.schnessen.ui.adapter.survey

/**
 * Class representing a category of a survey.
 */
class CategoryItem(val categoryName: String) : SurveyItem(CATEGORY_TYPE)
