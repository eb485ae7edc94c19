// Replacement for the Alligator navigation library: the stack of fragment screens in one container.
// Each fragment is tagged with its stack index; the top one is attached, those below are detached
// (they keep their state). Transactions are committed at once, so the stack is always current.
package me.aartikov.alligator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

class FragmentStack {

    private static final String TAG_PREFIX = "me.aartikov.alligator.FRAGMENT_STACK_";

    private final FragmentManager fragmentManager;
    private final int containerId;

    FragmentStack(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /** Bottom first. */
    List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; ; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag(i));
            // A removed fragment can still be found while its exit animation runs.
            if (fragment == null || fragment.isRemoving()) {
                return fragments;
            }
            fragments.add(fragment);
        }
    }

    Fragment getCurrentFragment() {
        List<Fragment> fragments = getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    void push(Fragment fragment, TransitionAnimation animation) {
        List<Fragment> fragments = getFragments();
        FragmentTransaction transaction = begin(animation);
        if (!fragments.isEmpty()) {
            transaction.detach(fragments.get(fragments.size() - 1));
        }
        transaction.add(containerId, fragment, tag(fragments.size()));
        transaction.commitNow();
    }

    /** Replaces the top fragment (adds the fragment when the stack is empty). */
    void replace(Fragment fragment, TransitionAnimation animation) {
        List<Fragment> fragments = getFragments();
        FragmentTransaction transaction = begin(animation);
        int index = 0;
        if (!fragments.isEmpty()) {
            index = fragments.size() - 1;
            transaction.remove(fragments.get(index));
        }
        transaction.add(containerId, fragment, tag(index));
        transaction.commitNow();
    }

    void reset(Fragment fragment, TransitionAnimation animation) {
        FragmentTransaction transaction = begin(animation);
        for (Fragment old : getFragments()) {
            transaction.remove(old);
        }
        transaction.add(containerId, fragment, tag(0));
        transaction.commitNow();
    }

    /** Removes every fragment above the given index and shows the one at it. */
    void popTo(int index, TransitionAnimation animation) {
        List<Fragment> fragments = getFragments();
        FragmentTransaction transaction = begin(animation);
        for (int i = fragments.size() - 1; i > index; i--) {
            transaction.remove(fragments.get(i));
        }
        transaction.attach(fragments.get(index));
        transaction.commitNow();
    }

    private FragmentTransaction begin(TransitionAnimation animation) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        animation.applyBeforeFragmentTransactionExecuted(transaction);
        return transaction;
    }

    private String tag(int index) {
        return TAG_PREFIX + containerId + "_" + index;
    }
}
