// Stand-in for OneSignal 3.x push: startInit(...)...init() only records that it ran and with which options.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    private static volatile boolean initialized;

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /** True once Builder.init() has run. */
    public static boolean isInitialized() {
        return initialized;
    }

    public static final class Builder {
        private final Context context;
        private OSInFocusDisplayOption inFocusDisplayOption;
        private boolean unsubscribeWhenNotificationsAreDisabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplayOption = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            return this;
        }

        public void init() {
            initialized = true;
            Log.i("OneSignal", "initialised for " + context.getPackageName() + ", in focus: "
                    + inFocusDisplayOption + ", unsubscribe when disabled: " + unsubscribeWhenNotificationsAreDisabled);
        }
    }
}
