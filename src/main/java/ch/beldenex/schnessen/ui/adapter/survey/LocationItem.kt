package ch.beldenex.schnessen.ui.adapter.survey

import ch.beldenex.schnessen.model.data.common.Location

/**
 * Class representing a location for a survey.
 */
class LocationItem(
        val location: Location?
) : SurveyItem(LOCATION_TYPE)
