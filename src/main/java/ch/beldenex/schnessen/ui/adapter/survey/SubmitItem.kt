package ch.beldenex.schnessen.ui.adapter.survey

/**
 * Item for submitting survey with progress indicator
 */
class SubmitItem(val progressVisible: Boolean) : SurveyItem(SUBMIT_TYPE)
