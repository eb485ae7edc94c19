/*
 * Survey validation error that carries the SurveyQuestion it refers to.
 */
package ch.beldenex.schnessen.model.data.survey

class QuestionWithoutAnswerError(
    val question: SurveyQuestion
) : SurveyValidationError()
