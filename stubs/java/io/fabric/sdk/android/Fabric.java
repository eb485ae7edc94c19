// Stand-in for Fabric: with(...) only records that it ran; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

    private static volatile boolean initialized;

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        initialized = true;
        Log.i("Fabric", "initialised with " + kits.length + " kit(s)");
        return new Fabric();
    }

    /** True once with(...) has run. */
    public static boolean isInitialized() {
        return initialized;
    }
}
