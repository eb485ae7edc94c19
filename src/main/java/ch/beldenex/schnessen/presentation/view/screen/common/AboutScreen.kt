/*
 * Web screen that loads the about page URL from string resources, titled with the about label,
 * with back-button support turned off.
 */
package ch.beldenex.schnessen.presentation.view.screen.common

import ch.beldenex.schnessen.R
import ch.beldenex.schnessen.model.provider.ResourceProvider

class AboutScreen(
    resourceProvider: ResourceProvider,
) : WebScreen(
        url = resourceProvider.getString(R.string.url_aboutPage),
        title = resourceProvider.getString(R.string.settings_about),
        needBackButtonSupport = false,
    )
