// Replacement for the Alligator navigation library: what the navigator works with while an activity
// is bound: the activity, the fragment manager and container id for fragment screens, the animation
// provider and the listeners.
package me.aartikov.alligator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class NavigationContext {

    private final AppCompatActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final TransitionAnimationProvider transitionAnimationProvider;
    private final TransitionListener transitionListener;
    private final DialogShowingListener dialogShowingListener;
    private final NavigationErrorListener navigationErrorListener;

    private NavigationContext(Builder builder) {
        activity = builder.activity;
        fragmentManager = builder.fragmentManager != null ? builder.fragmentManager : builder.activity.getSupportFragmentManager();
        containerId = builder.containerId;
        transitionAnimationProvider = builder.transitionAnimationProvider;
        transitionListener = builder.transitionListener;
        dialogShowingListener = builder.dialogShowingListener;
        navigationErrorListener = builder.navigationErrorListener;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    /** The builder's fragment manager, or the activity's support fragment manager when none was given. */
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /** 0 when the activity shows no fragment screens. */
    public int getContainerId() {
        return containerId;
    }

    public TransitionAnimationProvider getTransitionAnimationProvider() {
        return transitionAnimationProvider;
    }

    public TransitionListener getTransitionListener() {
        return transitionListener;
    }

    public DialogShowingListener getDialogShowingListener() {
        return dialogShowingListener;
    }

    public NavigationErrorListener getNavigationErrorListener() {
        return navigationErrorListener;
    }

    /**
     * Every setter accepts null (= not used). The screen switcher, the dialog animation provider and
     * the screen switching listener are taken and dropped: nothing reads them.
     */
    public static class Builder {
        private final AppCompatActivity activity;
        private FragmentManager fragmentManager;
        private int containerId;
        private TransitionAnimationProvider transitionAnimationProvider;
        private TransitionListener transitionListener;
        private DialogShowingListener dialogShowingListener;
        private NavigationErrorListener navigationErrorListener;

        public Builder(AppCompatActivity activity) {
            this.activity = activity;
        }

        public Builder fragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder containerId(int containerId) {
            this.containerId = containerId;
            return this;
        }

        public Builder screenSwitcher(ScreenSwitcher screenSwitcher) {
            return this;
        }

        public Builder transitionAnimationProvider(TransitionAnimationProvider transitionAnimationProvider) {
            this.transitionAnimationProvider = transitionAnimationProvider;
            return this;
        }

        public Builder dialogAnimationProvider(DialogAnimationProvider dialogAnimationProvider) {
            return this;
        }

        public Builder transitionListener(TransitionListener transitionListener) {
            this.transitionListener = transitionListener;
            return this;
        }

        public Builder dialogShowingListener(DialogShowingListener dialogShowingListener) {
            this.dialogShowingListener = dialogShowingListener;
            return this;
        }

        public Builder screenSwitchingListener(ScreenSwitchingListener screenSwitchingListener) {
            return this;
        }

        public Builder navigationErrorListener(NavigationErrorListener navigationErrorListener) {
            this.navigationErrorListener = navigationErrorListener;
            return this;
        }

        public NavigationContext build() {
            return new NavigationContext(this);
        }
    }
}
