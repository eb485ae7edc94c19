/*
 * Property delegate that stores a nullable Survey under one preferences key. Reads hand the Survey
 * class, key and default to the shared PrefsDataProvider; writes open its editor, pick a put
 * method by the value's runtime type and apply the edit.
 */
package ch.beldenex.schnessen.model.provider

import ch.beldenex.schnessen.model.data.survey.Survey
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate for persisting and restoring the survey in the preferences.
 */
class SurveyPreferenceDelegate(
    private val provider: PrefsDataProvider,
    private val key: String,
    private val defaultValue: Any?
) : ReadWriteProperty<Any, Survey?> {
    /**
     * A non-null default that is not a Survey throws ClassCastException here.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        provider.getValue(Survey::class.java, key, defaultValue as Survey?)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Survey?) {
        val editor = provider.preferences.edit()
        // Widened to Any? so every type check below is allowed
        val data: Any? = value
        // A Survey not implementing Persistable falls through to else and is written as Gson JSON;
        // null passes null to putString.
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
