// Replacement for the Alligator navigation library: the Navigator that runs commands against the
// bound NavigationContext. Activity screens are started with Intents from the NavigationFactory,
// fragment screens go into the context's container, dialog fragment screens are shown. Commands
// issued while nothing is bound (or while one runs) wait and run in order on the next bind. A
// command that starts or finishes an activity ends the bound context: the commands after it wait
// for the next activity. Failures go to the context's NavigationErrorListener.
package me.aartikov.alligator;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

import me.aartikov.alligator.exceptions.CommandExecutionException;

/**
 * Each public Navigator call wraps its work in a Command lambda, appends it to the queue and
 * drains the queue at once. The executing flag makes a call made during a drain only enqueue its
 * command. A failure whose context has no error listener is rethrown inside an
 * IllegalStateException, which ends the drain and leaves the later commands queued. Every
 * transition asks the context's TransitionAnimationProvider for its animation, falling back to
 * TransitionAnimation.DEFAULT when there is none, and then reports the move to the context's
 * TransitionListener if one is set.
 */
public class AndroidNavigator implements Navigator, NavigationContextBinder {

    private static final String KEY_PREVIOUS_SCREEN_CLASS = "me.aartikov.alligator.KEY_PREVIOUS_SCREEN_CLASS";
    private static final String DIALOG_TAG = "me.aartikov.alligator.DIALOG";

    private interface Command {
        /** Returns false when the bound activity is left (started another one or finished). */
        boolean execute(NavigationContext context) throws CommandExecutionException;
    }

    private final NavigationFactory navigationFactory;
    private final ScreenResolver screenResolver;
    private final ScreenResultResolver screenResultResolver;
    private final Queue<Command> commands = new ArrayDeque<>();
    private NavigationContext navigationContext;
    private boolean executing;

    public AndroidNavigator(NavigationFactory navigationFactory) {
        this.navigationFactory = navigationFactory;
        this.screenResolver = new ScreenResolver(navigationFactory);
        this.screenResultResolver = new ScreenResultResolver(navigationFactory);
    }

    public NavigationFactory getNavigationFactory() {
        return navigationFactory;
    }

    public ScreenResolver getScreenResolver() {
        return screenResolver;
    }

    public ScreenResultResolver getScreenResultResolver() {
        return screenResultResolver;
    }

    //----------------------------------------------------------------------------------------------
    // NavigationContextBinder
    //----------------------------------------------------------------------------------------------

    @Override
    public void bind(NavigationContext navigationContext) {
        this.navigationContext = navigationContext;
        executeCommands();
    }

    @Override
    public void unbind() {
        navigationContext = null;
    }

    //----------------------------------------------------------------------------------------------
    // Navigator
    //----------------------------------------------------------------------------------------------

    @Override
    public void goForward(final Screen screen) {
        execute(context -> goForward(context, screen));
    }

    @Override
    public void replace(Screen screen) {
        replace(screen, null);
    }

    @Override
    public void replace(final Screen screen, final AnimationData animationData) {
        execute(context -> replace(context, screen, animationData));
    }

    @Override
    public void reset(final Screen screen) {
        execute(context -> reset(context, screen));
    }

    @Override
    public void goBack() {
        execute(context -> goBack(context));
    }

    @Override
    public void goBackTo(final Class<? extends Screen> screenClass) {
        execute(context -> goBackTo(context, screenClass));
    }

    @Override
    public void finish() {
        execute(context -> {
            finishActivity(context);
            return false;
        });
    }

    @Override
    public void finishWithResult(final ScreenResult screenResult) {
        execute(context -> {
            Activity activity = context.getActivity();
            Class<? extends Screen> screenClass = navigationFactory.getScreenClass(activity);
            Class<? extends ScreenResult> resultClass = screenClass == null ? null : navigationFactory.getScreenResultClass(screenClass);
            if (resultClass == null) {
                throw new CommandExecutionException("Screen " + name(screenClass) + " is not registered for a result");
            }
            if (!resultClass.isInstance(screenResult)) {
                throw new CommandExecutionException("Screen " + name(screenClass) + " returns " + resultClass.getName()
                        + ", not " + name(screenResult == null ? null : screenResult.getClass()));
            }
            activity.setResult(Activity.RESULT_OK, ScreenResultResolver.createResultIntent(screenResult));
            finishActivity(context);
            return false;
        });
    }

    //----------------------------------------------------------------------------------------------
    // Command queue
    //----------------------------------------------------------------------------------------------

    private void execute(Command command) {
        commands.add(command);
        executeCommands();
    }

    /** A command issued while another one runs (e.g. from a fragment it creates) is queued behind it. */
    private void executeCommands() {
        if (executing) {
            return;
        }
        executing = true;
        try {
            while (navigationContext != null && !commands.isEmpty()) {
                NavigationContext context = navigationContext;
                Command command = commands.poll();
                try {
                    // A context bound meanwhile (by the next activity) is kept.
                    if (!command.execute(context) && navigationContext == context) {
                        navigationContext = null;
                    }
                } catch (CommandExecutionException e) {
                    NavigationErrorListener listener = context.getNavigationErrorListener();
                    if (listener == null) {
                        throw new IllegalStateException(e);
                    }
                    listener.onNavigationError(e);
                }
            }
        } finally {
            executing = false;
        }
    }

    //----------------------------------------------------------------------------------------------
    // Commands
    //----------------------------------------------------------------------------------------------

    private boolean goForward(NavigationContext context, Screen screen) throws CommandExecutionException {
        Class<? extends Screen> screenClass = screen.getClass();
        Activity activity = context.getActivity();
        switch (getViewType(screenClass)) {
            case ACTIVITY: {
                Class<? extends Screen> from = getScreenClass(activity);
                Intent intent = navigationFactory.createActivityIntent(activity, screen);
                intent.putExtra(KEY_PREVIOUS_SCREEN_CLASS, from.getName());
                int requestCode = navigationFactory.getRequestCode(screenClass);
                if (requestCode >= 0) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
                return activityStarted(context, TransitionType.FORWARD, from, screenClass, null);
            }
            case FRAGMENT:
                return changeFragments(context, screen, TransitionType.FORWARD, null, FragmentStack::push);
            default: {
                DialogFragment dialogFragment = navigationFactory.createDialogFragment(screen);
                dialogFragment.showNow(context.getFragmentManager(), DIALOG_TAG);
                if (context.getDialogShowingListener() != null) {
                    context.getDialogShowingListener().onDialogShown(screenClass);
                }
                return true;
            }
        }
    }

    private boolean replace(NavigationContext context, Screen screen, AnimationData animationData) throws CommandExecutionException {
        Class<? extends Screen> screenClass = screen.getClass();
        Activity activity = context.getActivity();
        switch (getViewType(screenClass)) {
            case ACTIVITY: {
                Class<? extends Screen> from = getScreenClass(activity);
                Intent intent = navigationFactory.createActivityIntent(activity, screen);
                // The new activity goes back to where the replaced one would have gone.
                String previous = activity.getIntent() == null ? null : activity.getIntent().getStringExtra(KEY_PREVIOUS_SCREEN_CLASS);
                if (previous != null) {
                    intent.putExtra(KEY_PREVIOUS_SCREEN_CLASS, previous);
                }
                activity.startActivity(intent);
                activity.finish();
                return activityStarted(context, TransitionType.REPLACE, from, screenClass, animationData);
            }
            case FRAGMENT:
                return changeFragments(context, screen, TransitionType.REPLACE, animationData, FragmentStack::replace);
            default:
                throw new CommandExecutionException("Replace is not supported for dialog screen " + screenClass.getName());
        }
    }

    private boolean reset(NavigationContext context, Screen screen) throws CommandExecutionException {
        Class<? extends Screen> screenClass = screen.getClass();
        Activity activity = context.getActivity();
        switch (getViewType(screenClass)) {
            case ACTIVITY: {
                Class<? extends Screen> from = getScreenClass(activity);
                Intent intent = navigationFactory.createActivityIntent(activity, screen);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                // The cleared task ends this activity as well.
                activity.finish();
                return activityStarted(context, TransitionType.RESET, from, screenClass, null);
            }
            case FRAGMENT:
                return changeFragments(context, screen, TransitionType.RESET, null, FragmentStack::reset);
            default:
                throw new CommandExecutionException("Reset is not supported for dialog screen " + screenClass.getName());
        }
    }

    private boolean goBack(NavigationContext context) {
        if (context.getContainerId() != 0) {
            FragmentStack stack = new FragmentStack(context.getFragmentManager(), context.getContainerId());
            List<Fragment> fragments = stack.getFragments();
            if (fragments.size() > 1) {
                Class<? extends Screen> from = getScreenClass(fragments.get(fragments.size() - 1));
                Class<? extends Screen> to = getScreenClass(fragments.get(fragments.size() - 2));
                stack.popTo(fragments.size() - 2, getAnimation(context, TransitionType.BACK, from, to, false, null));
                onTransition(context, TransitionType.BACK, from, to, false);
                return true;
            }
        }
        finishActivity(context);
        return false;
    }

    private boolean goBackTo(NavigationContext context, Class<? extends Screen> screenClass) throws CommandExecutionException {
        Activity activity = context.getActivity();
        switch (getViewType(screenClass)) {
            case ACTIVITY: {
                Class<? extends Screen> from = getScreenClass(activity);
                if (from == screenClass) {
                    return true;
                }
                // Brings the existing activity of that screen to the front, closing those above it.
                Intent intent = new Intent(activity, navigationFactory.getActivityClass(screenClass));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
                return activityStarted(context, TransitionType.BACK, from, screenClass, null);
            }
            case FRAGMENT: {
                FragmentStack stack = getFragmentStack(context);
                List<Fragment> fragments = stack.getFragments();
                int index = fragments.size() - 1;
                while (index >= 0 && getScreenClass(fragments.get(index)) != screenClass) {
                    index--;
                }
                if (index < 0) {
                    throw new CommandExecutionException("Screen " + screenClass.getName() + " is not in the fragment stack");
                }
                if (index == fragments.size() - 1) {
                    return true;
                }
                Class<? extends Screen> from = getScreenClass(fragments.get(fragments.size() - 1));
                stack.popTo(index, getAnimation(context, TransitionType.BACK, from, screenClass, false, null));
                onTransition(context, TransitionType.BACK, from, screenClass, false);
                return true;
            }
            default:
                throw new CommandExecutionException("Going back to dialog screen " + screenClass.getName() + " is not supported");
        }
    }

    /** Finishes the bound activity with the back animation. */
    private void finishActivity(NavigationContext context) {
        Activity activity = context.getActivity();
        Class<? extends Screen> from = getScreenClass(activity);
        Class<? extends Screen> to = getPreviousScreenClass(activity);
        activity.finish();
        getAnimation(context, TransitionType.BACK, from, to, true, null).applyAfterActivityFinished(activity);
        onTransition(context, TransitionType.BACK, from, to, true);
    }

    //----------------------------------------------------------------------------------------------
    // Helpers
    //----------------------------------------------------------------------------------------------

    private interface StackChange {
        void apply(FragmentStack stack, Fragment fragment, TransitionAnimation animation);
    }

    /** Puts the screen's new fragment into the container by the given change of the stack. */
    private boolean changeFragments(NavigationContext context, Screen screen, TransitionType type,
                                    AnimationData animationData, StackChange change) throws CommandExecutionException {
        FragmentStack stack = getFragmentStack(context);
        Class<? extends Screen> from = getCurrentScreenClass(context, stack);
        Class<? extends Screen> to = screen.getClass();
        change.apply(stack, navigationFactory.createFragment(screen), getAnimation(context, type, from, to, false, animationData));
        onTransition(context, type, from, to, false);
        return true;
    }

    /** Animates and reports the move to an activity just started; the bound activity is left. */
    private boolean activityStarted(NavigationContext context, TransitionType type, Class<? extends Screen> from,
                                    Class<? extends Screen> to, AnimationData animationData) {
        getAnimation(context, type, from, to, true, animationData).applyAfterActivityStarted(context.getActivity());
        onTransition(context, type, from, to, true);
        return false;
    }

    private NavigationFactory.ViewType getViewType(Class<? extends Screen> screenClass) throws CommandExecutionException {
        NavigationFactory.ViewType viewType = navigationFactory.getViewType(screenClass);
        if (viewType == null) {
            throw new CommandExecutionException("Screen " + screenClass.getName() + " is not registered");
        }
        return viewType;
    }

    private FragmentStack getFragmentStack(NavigationContext context) throws CommandExecutionException {
        if (context.getContainerId() == 0) {
            throw new CommandExecutionException("No container id is set in " + context.getActivity().getClass().getName()
                    + " for fragment screens");
        }
        return new FragmentStack(context.getFragmentManager(), context.getContainerId());
    }

    /** The screen class of the top fragment, or of the activity when the container is empty. */
    private Class<? extends Screen> getCurrentScreenClass(NavigationContext context, FragmentStack stack) {
        Fragment current = stack.getCurrentFragment();
        return current != null ? getScreenClass(current) : getScreenClass(context.getActivity());
    }

    /** Screen itself stands for an activity or fragment not opened through the navigator. */
    private Class<? extends Screen> getScreenClass(Activity activity) {
        Class<? extends Screen> screenClass = navigationFactory.getScreenClass(activity);
        return screenClass != null ? screenClass : Screen.class;
    }

    private Class<? extends Screen> getScreenClass(Fragment fragment) {
        Class<? extends Screen> screenClass = navigationFactory.getScreenClass(fragment);
        return screenClass != null ? screenClass : Screen.class;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Screen> getPreviousScreenClass(Activity activity) {
        String name = activity.getIntent() == null ? null : activity.getIntent().getStringExtra(KEY_PREVIOUS_SCREEN_CLASS);
        if (name != null) {
            try {
                return (Class<? extends Screen>) Class.forName(name, false, activity.getClassLoader());
            } catch (ClassNotFoundException ignored) {
                // falls through to Screen
            }
        }
        return Screen.class;
    }

    private TransitionAnimation getAnimation(NavigationContext context, TransitionType type,
                                             Class<? extends Screen> from, Class<? extends Screen> to,
                                             boolean isActivity, AnimationData animationData) {
        TransitionAnimationProvider provider = context.getTransitionAnimationProvider();
        return provider == null ? TransitionAnimation.DEFAULT : provider.getAnimation(type, from, to, isActivity, animationData);
    }

    private void onTransition(NavigationContext context, TransitionType type,
                              Class<? extends Screen> from, Class<? extends Screen> to, boolean isActivity) {
        if (context.getTransitionListener() != null) {
            context.getTransitionListener().onScreenTransition(type, from, to, isActivity);
        }
    }

    private static String name(Class<?> type) {
        return type == null ? "null" : type.getName();
    }
}
