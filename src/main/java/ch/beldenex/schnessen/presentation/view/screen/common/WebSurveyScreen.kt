/*
 * Web screen for the survey page, whose URL is formatted once at construction, with back-button
 * support turned off.
 */
package ch.beldenex.schnessen.presentation.view.screen.common

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.manager.LanguageManager
import ch.beldenex.schnessen.model.provider.DeviceIdProvider
import ch.beldenex.schnessen.model.provider.ResourceProvider

class WebSurveyScreen(
    resourceProvider: ResourceProvider,
    deviceIdProvider: DeviceIdProvider,
    languageManager: LanguageManager,
) : WebScreen(
        url =
            resourceProvider.getString(
                R.string.url_webSurvey,
                languageManager.currentLanguage.code,
                deviceIdProvider.deviceId,
            ),
        title = resourceProvider.getString(R.string.menu_webSurvey),
        needBackButtonSupport = false,
    )
