/*
 * Property delegate persisting a non-null Long under one preferences key. Reads pass the boxed
 * Long class, key and default to the provider's getValue; writes open an editor, pick a put method
 * by runtime type and apply.
 */
package ch.beldenex.schnessen.model.provider

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate for persisting the survey ID in the preferences.
 */
class SurveyIdPreferenceDelegate(
    private val provider: PrefsDataProvider,
    private val key: String,
    private val defaultValue: Any?
) : ReadWriteProperty<Any, Long> {
    /**
     * javaObjectType gives java.lang.Long to match the boxed default, which must be a Long since
     * an Int such as -1 fails the cast; !! throws if getValue yields null.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        provider.getValue(Long::class.javaObjectType, key, defaultValue as Long?)!!

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        val editor = provider.preferences.edit()
        // Widened to Any? so every type check below is allowed
        val data: Any? = value
        // A Long passes every earlier check and lands on putLong, so surveyId = 42L calls
        // putLong(key, 42).
        when (data) {
            is Persistable -> editor.putPersistable(key, data)
            is Boolean -> editor.putBoolean(key, data)
            is String -> editor.putString(key, data)
            is Int -> editor.putInt(key, data)
            is Double -> editor.putDouble(key, data)
            is Byte -> editor.putByte(key, data)
            is Char -> editor.putChar(key, data)
            is Short -> editor.putShort(key, data)
            is Float -> editor.putFloat(key, data)
            is Long -> editor.putLong(key, data)
            else -> editor.putString(key, if (data != null) provider.gson.toJson(data) else null)
        }
        editor.apply()
    }
}
