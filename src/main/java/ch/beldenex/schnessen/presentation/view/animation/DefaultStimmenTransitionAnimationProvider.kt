/*
 * Chooses the slide animations for navigation transitions. Forward and replace transitions slide
 * the new screen in from the right, unless the target is a Popup screen; a
 * ReplaceBackAnimationData reverses that direction. Back slides in from the left, unless it is
 * leaving a Popup screen, and reset always uses the default animation.
 */
package ch.beldenex.schnessen.presentation.view.animation

import ch.beldenex.schnessen.R
import me.aartikov.alligator.AnimationData
import me.aartikov.alligator.Screen
import me.aartikov.alligator.TransitionAnimation
import me.aartikov.alligator.TransitionAnimationProvider
import me.aartikov.alligator.TransitionType
import me.aartikov.alligator.animations.transition.SimpleTransitionAnimation

class DefaultStimmenTransitionAnimationProvider : TransitionAnimationProvider {
    override fun getAnimation(
        transitionType: TransitionType,
        screenClassFrom: Class<out Screen>,
        screenClassTo: Class<out Screen>,
        isActivity: Boolean,
        animationData: AnimationData?
    ): TransitionAnimation = when (transitionType) {
        TransitionType.FORWARD, TransitionType.REPLACE -> if (isPopupScreen(screenClassTo)) {
            TransitionAnimation.DEFAULT
        } else {
            // For example, replacing a screen with a ReplaceBackAnimationData gives the same
            // left-in, right-out slide as a back transition.
            if (animationData is ReplaceBackAnimationData) {
                SimpleTransitionAnimation(R.anim.slide_in_left, R.anim.slide_out_right)
            } else {
                SimpleTransitionAnimation(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
        TransitionType.BACK -> if (isPopupScreen(screenClassFrom)) {
            TransitionAnimation.DEFAULT
        } else {
            SimpleTransitionAnimation(R.anim.slide_in_left, R.anim.slide_out_right)
        }
        TransitionType.RESET -> TransitionAnimation.DEFAULT
    }

    /**
     * True for any class that implements Popup, including subclasses of an implementing class.
     */
    private fun isPopupScreen(screenClass: Class<out Screen>) = Popup::class.java.isAssignableFrom(screenClass)

}
