// Replacement for the Alligator navigation library: an animation the navigator applies around an
// activity start/finish or a fragment transaction. DEFAULT leaves the platform's default animation.
package me.aartikov.alligator;

import android.app.Activity;

import androidx.fragment.app.FragmentTransaction;

public interface TransitionAnimation {

    TransitionAnimation DEFAULT = new TransitionAnimation() {
        @Override
        public void applyAfterActivityStarted(Activity activityFrom) {
        }

        @Override
        public void applyAfterActivityFinished(Activity activity) {
        }

        @Override
        public void applyBeforeFragmentTransactionExecuted(FragmentTransaction transaction) {
        }
    };

    /** Called right after activityFrom started the next activity (and, for replace/reset, finished). */
    void applyAfterActivityStarted(Activity activityFrom);

    /** Called right after the activity was finished to go back. */
    void applyAfterActivityFinished(Activity activity);

    /** Called on a fragment transaction of the container before it is committed. */
    void applyBeforeFragmentTransactionExecuted(FragmentTransaction transaction);
}
