/*
 * Reads and writes values in a named Preferences store and offers them as Kotlin property
 * delegates. Each delegate's getter goes through getValue, which picks a typed getter by the
 * requested class. Each setter picks a typed put by the runtime value and then applies the edit.
 * Persistable values use the store's own format, and other unmatched types are kept as Gson JSON
 * strings.
 */
package ch.beldenex.schnessen.model.provider

import ch.beldenex.schnessen.model.prefs.PrefsProvider
import com.google.gson.Gson
import com.ironz.binaryprefs.Preferences
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PrefsDataProvider(
    val gson: Gson,
    preferencesName: String = "",
    prefsProvider: PrefsProvider
) {

    /**
     * Opened once per instance, and every delegate and getValue call shares this store.
     */
    val preferences: Preferences =
        prefsProvider.providePrefs(preferencesName)

    /**
     * Boilerplate-Delegate, der es ermöglicht, das Standard-Delegate in einer Zeile zu instanziieren
     */
    inline fun <reified T> preferencesProperty(
        key: String,
        defaultValue: T
    ): ReadWriteProperty<Any, T> = object : ReadWriteProperty<Any, T> {

        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // The non-null default skips getValue's null shortcut for a missing key, so an Int
            // delegate with default 5 reads 5 until something is stored.
            return getValue(T::class.java, key, defaultValue) as T
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            with(preferences.edit()) {

                // Persistable is tested first, so a type that is Persistable goes to
                // putPersistable. Anything not matched is stored as its JSON string, which
                // getValue's last branch parses back with Gson.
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
                    else -> putString(key, value?.let { gson.toJson(it) })
                }

                apply()
            }
        }
    }

    /**
    Boilerplate-Delegate, der es für optionale Klassen ermöglicht, das Standard-Deletage in einer Zeile zu
    instanziieren.
     */
    inline fun <reified T> preferencesProperty(
        key: String
    ): ReadWriteProperty<Any, T?> = object : ReadWriteProperty<Any, T?> {

        // Always null, so getValue returns null for a key that was never written.
        private val defaultValue: T? = null

        override fun getValue(thisRef: Any, property: KProperty<*>): T? {
            return getValue(T::class.java, key, defaultValue)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
            with(preferences.edit()) {

                // A null value matches no type and reaches the last branch, which passes a null
                // string for the key.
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
                    else -> putString(key, value?.let { gson.toJson(it) })
                }

                apply()
            }
        }
    }

    fun <T> getValue(
        clazz: Class<T>,
        key: String,
        defaultValue: T?
    ): T? {
        // Comparing KClass objects lets the branches below match against Kotlin types such as
        // Int::class.
        val kClass = (clazz as Class<*>).kotlin
        // Branch order matters: the contains check runs before the typed getters, because those
        // substitute zero-like fallbacks. For example, a nullable Int delegate reads null while
        // the key is absent, and once a value is stored it reads that Int, so the 0 is only the
        // getter's fallback.
        return when {
            // With no default, a missing key reads as null for every type.
            defaultValue == null && !preferences.contains(key) -> null
            Persistable::class.java.isAssignableFrom(clazz) -> preferences.getPersistable(
                key,
                defaultValue as Persistable?
            ) as T?
            kClass == Boolean::class -> preferences.getBoolean(key, defaultValue as Boolean? ?: false) as T?
            kClass == String::class -> preferences.getString(key, defaultValue as String?) as T?
            kClass == Int::class -> preferences.getInt(key, defaultValue as Int? ?: 0) as T?
            kClass == Double::class -> preferences.getDouble(key, defaultValue as Double? ?: 0.0) as T?
            kClass == Byte::class -> preferences.getByte(key, defaultValue as Byte? ?: 0) as T?
            kClass == Char::class -> preferences.getChar(key, defaultValue as Char? ?: '\u0000') as T?
            kClass == Short::class -> preferences.getShort(key, defaultValue as Short? ?: 0) as T?
            kClass == Float::class -> preferences.getFloat(key, defaultValue as Float? ?: 0f) as T?
            kClass == Long::class -> preferences.getLong(key, defaultValue as Long? ?: 0L) as T?
            else -> {
                // Unmatched types were saved as JSON strings by the delegates' setters, and an
                // absent string yields the default instead of being parsed.
                val value = preferences.getString(key, null)
                if (value != null) {
                    gson.fromJson(value, clazz)
                } else defaultValue
            }
        }
    }
}
