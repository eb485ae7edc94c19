// Replacement for the binaryprefs Preferences: typed reads from android.content.SharedPreferences;
// Persistable values are stored as "<class name>:<Base64 of their bytes>".
package com.ironz.binaryprefs;

import android.content.SharedPreferences;
import android.util.Base64;

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput;

/**
 * Values live in the SharedPreferences file that the builder opened, with each key read through
 * the matching SharedPreferences getter; this differs from binaryprefs itself, which keeps its
 * data in its own storage files.
 */
public final class Preferences {

    private final SharedPreferences prefs;

    Preferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public PreferencesEditor edit() {
        return new PreferencesEditor(prefs.edit());
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public double getDouble(String key, double defaultValue) {
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }

    public byte getByte(String key, byte defaultValue) {
        return (byte) prefs.getInt(key, defaultValue);
    }

    public short getShort(String key, short defaultValue) {
        return (short) prefs.getInt(key, defaultValue);
    }

    public char getChar(String key, char defaultValue) {
        return (char) prefs.getInt(key, defaultValue);
    }

    /** Rebuilds the stored object: a new instance of its class (no-arg constructor), then readExternal. */
    public Persistable getPersistable(String key, Persistable defaultValue) {
        String stored = prefs.getString(key, null);
        if (stored == null) {
            return defaultValue;
        }
        int colon = stored.indexOf(':');
        try {
            Class<?> type = Class.forName(stored.substring(0, colon));
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Persistable value = (Persistable) constructor.newInstance();
            value.readExternal(new DataInput(Base64.decode(stored.substring(colon + 1), Base64.NO_WRAP)));
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot restore persistable under key " + key, e);
        }
    }
}
