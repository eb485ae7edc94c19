package ch.beldenex.schnessen.presentation.view.animation

import me.aartikov.alligator.AnimationData

/**
 * marker class that indicates that the forward animation must be reversed. It will do the opposite of the
 * forward animation
 */
class ReplaceBackAnimationData : AnimationData
