package ch.beldenex.schnessen.model.data.survey

/**
 * Every error needs to extend SurveyValidationError class
 */
sealed class SurveyValidationError
