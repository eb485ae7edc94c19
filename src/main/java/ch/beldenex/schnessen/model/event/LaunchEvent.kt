/*
 * Sealed set of launch targets: the tutorial or the home view.
 */
package ch.beldenex.schnessen.model.event

sealed class LaunchEvent {
    class ViewTutorial : LaunchEvent()
    class ViewHome : LaunchEvent()
}
