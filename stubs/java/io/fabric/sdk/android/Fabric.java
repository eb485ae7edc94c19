// Stand-in for Fabric: with(...) only logs that it ran; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        Log.i("Fabric", "initialised with " + kits.length + " kit(s)");
        return new Fabric();
    }
}
