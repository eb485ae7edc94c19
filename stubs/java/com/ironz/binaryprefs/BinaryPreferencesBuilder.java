// Replacement for the binaryprefs builder: opens a named store backed by android.content.SharedPreferences.
package com.ironz.binaryprefs;

import android.content.Context;

public final class BinaryPreferencesBuilder {

    private final Context context;
    private String name = "default";

    public BinaryPreferencesBuilder(Context context) {
        this.context = context;
    }

    public BinaryPreferencesBuilder name(String name) {
        this.name = name;
        return this;
    }

    /** One process only here; the flag has nothing to switch. */
    public BinaryPreferencesBuilder supportInterProcess(boolean supportInterProcess) {
        return this;
    }

    public Preferences build() {
        return new Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
