// Replacement for the Alligator navigation library: a transition made of an enter and an exit anim
// resource (overridePendingTransition for activities, custom animations for fragment transactions).
package me.aartikov.alligator.animations.transition;

import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;

import me.aartikov.alligator.TransitionAnimation;

public class SimpleTransitionAnimation implements TransitionAnimation {

    private final int enterAnimation;
    private final int exitAnimation;

    public SimpleTransitionAnimation(int enterAnimation, int exitAnimation) {
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
    }

    @Override
    public void applyAfterActivityStarted(Activity activityFrom) {
        activityFrom.overridePendingTransition(enterAnimation, exitAnimation);
    }

    @Override
    public void applyAfterActivityFinished(Activity activity) {
        activity.overridePendingTransition(enterAnimation, exitAnimation);
    }

    @Override
    public void applyBeforeFragmentTransactionExecuted(FragmentTransaction transaction) {
        transaction.setCustomAnimations(enterAnimation, exitAnimation);
    }
}
