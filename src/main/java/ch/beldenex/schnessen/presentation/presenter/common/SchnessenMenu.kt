/*
 * Lists the menu entries that getScreen maps to screens.
 */
package ch.beldenex.schnessen.presentation.presenter.common

enum class SchnessenMenu {

    RECORDING,
    MAP,
    WEB_SURVEY,
    RESULT,
    SETTINGS,
    ;
}
