/*
 * A row with no data that only places the yes/no buttons in the list.
 */
package ch.beldenex.schnessen.ui.adapter.survey

class YesNoItem : SurveyItem(YES_NO_TYPE)
