package ch.beldenex.schnessen.model.data.survey

/**
 * Validation error for a survey whose location is null
 */
class EmptyLocationError : SurveyValidationError()
