/*
 * Web screen for results whose URL is built from a formatted string resource, so the URL is fixed
 * when the screen object is created.
 */
package ch.beldenex.schnessen.presentation.view.screen.common

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.manager.LanguageManager
import ch.beldenex.schnessen.model.provider.DeviceIdProvider
import ch.beldenex.schnessen.model.provider.ResourceProvider

class ResultScreen(
    resourceProvider: ResourceProvider,
    deviceIdProvider: DeviceIdProvider,
    languageManager: LanguageManager,
) : WebScreen(
        url =
            resourceProvider.getString(
                R.string.url_result,
                languageManager.currentLanguage.code,
                deviceIdProvider.deviceId,
            ),
        title = resourceProvider.getString(R.string.menu_result),
    )
