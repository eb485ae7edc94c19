/*
 * Single event signalling that the tutorial has been viewed.
 */
package ch.beldenex.schnessen.model.event

sealed class TutorialEvent {
    class Viewed : TutorialEvent()
}
