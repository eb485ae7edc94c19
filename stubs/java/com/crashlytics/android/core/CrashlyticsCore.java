// Stand-in for CrashlyticsCore: built through its Builder and handed to Crashlytics.Builder.core(...).
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    public static class Builder {
        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
