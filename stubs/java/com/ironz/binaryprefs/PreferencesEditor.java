// Replacement for the binaryprefs editor: typed puts into a SharedPreferences.Editor, saved by apply().
package com.ironz.binaryprefs;

import android.content.SharedPreferences;
import android.util.Base64;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput;

public final class PreferencesEditor {

    private final SharedPreferences.Editor editor;

    PreferencesEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    /** A null value removes the key. */
    public PreferencesEditor putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public PreferencesEditor putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public PreferencesEditor putInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    public PreferencesEditor putLong(String key, long value) {
        editor.putLong(key, value);
        return this;
    }

    public PreferencesEditor putFloat(String key, float value) {
        editor.putFloat(key, value);
        return this;
    }

    public PreferencesEditor putDouble(String key, double value) {
        // Here a double is stored as its raw bits in a SharedPreferences long entry, whereas
        // binaryprefs itself keeps its values in its own files and not in SharedPreferences.
        editor.putLong(key, Double.doubleToRawLongBits(value));
        return this;
    }

    public PreferencesEditor putByte(String key, byte value) {
        editor.putInt(key, value);
        return this;
    }

    public PreferencesEditor putShort(String key, short value) {
        editor.putInt(key, value);
        return this;
    }

    public PreferencesEditor putChar(String key, char value) {
        editor.putInt(key, value);
        return this;
    }

    /** Stores the object's class name and the Base64 of what its writeExternal writes; null removes the key. */
    public PreferencesEditor putPersistable(String key, Persistable value) {
        if (value == null) {
            editor.remove(key);
            return this;
        }
        DataOutput output = new DataOutput();
        value.writeExternal(output);
        editor.putString(key, value.getClass().getName() + ":"
                + Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP));
        return this;
    }

    public void apply() {
        editor.apply();
    }
}
