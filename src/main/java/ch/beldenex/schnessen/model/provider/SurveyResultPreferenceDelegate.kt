/*
 * Property delegate persisting a nullable SurveyResult under a single key. Reading defers to
 * PrefsDataProvider.getValue with the SurveyResult class and the cast default; writing builds an
 * editor, dispatches on runtime type to a put method and applies.
 */
package ch.beldenex.schnessen.model.provider

import ch.beldenex.schnessen.model.data.survey.SurveyResult
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate for persisting and restoring survey result data in the preferences.
 */
class SurveyResultPreferenceDelegate(
    private val provider: PrefsDataProvider,
    private val key: String,
    private val defaultValue: Any?
) : ReadWriteProperty<Any, SurveyResult?> {
    /**
     * The default is held as Any?, so only null or a SurveyResult survives this cast.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        provider.getValue(SurveyResult::class.java, key, defaultValue as SurveyResult?)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: SurveyResult?) {
        val editor = provider.preferences.edit()
        // Widened to Any? so every type check below is allowed
        val data: Any? = value
        // A non-Persistable SurveyResult reaches else and is serialized with the provider's Gson;
        // a null value is written as a null string.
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
