/*
 * Bridges a Kotlin property to the preferences store held by PrefsDataProvider. Reads fetch the
 * key as a String. Writes open a fresh editor, choose a typed put call from the value's runtime
 * type with a Gson JSON fallback, and apply the editor at once.
 */
package ch.beldenex.schnessen.model.provider

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property Delegate, der die Logik der Shared Preferences mit der besseren Handhabung von Kotlin Properties verbindet
 */
internal class PreferencesProperty<T>(
    private val prefsDataProvider: PrefsDataProvider,
    private val key: String,
    private val defaultValue: Any?,
) : ReadWriteProperty<Any, T> {
    /**
     * The default is cast to String?, so for sessionId this returns the stored text or the UUID
     * default.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: Any,
        property: KProperty<*>,
    ): T = prefsDataProvider.getValue(String::class.java, key, defaultValue as String?) as T

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: T,
    ) = with(prefsDataProvider.preferences.edit()) {
        // Persistable is tested first; unmatched objects become JSON text and null stores a null
        // string. The trailing apply() is the editor's member, which takes precedence over
        // Kotlin's scope function.
        when (value) {
            is Persistable -> putPersistable(key, value)
            is Boolean -> putBoolean(key, value)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Double -> putDouble(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is Short -> putShort(key, value)
            is Float -> putFloat(key, value)
            is Long -> putLong(key, value)
            else -> putString(key, value?.let { prefsDataProvider.gson.toJson(value) })
        }.apply()
    }
}
