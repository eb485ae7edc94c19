/*
 * Survey screen whose navigation action is fixed to GoForwardToRounds.
 */
package ch.beldenex.schnessen.presentation.view.screen.survey

class RecordingSurveyScreen : SurveyScreen(GoForwardToRounds())
