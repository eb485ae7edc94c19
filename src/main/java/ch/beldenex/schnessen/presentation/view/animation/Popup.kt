package ch.beldenex.schnessen.presentation.view.animation

/**
 * marker interface that indicates that the implementing screen is a popup screen
 */
interface Popup
