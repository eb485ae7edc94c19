/*
 * Property delegate that reads and writes a nullable RecordingSession under one preferences key.
 * Reads pass the class token, key and default to the shared PrefsDataProvider; writes open its
 * editor, choose a put method by the value's runtime type and apply the edit.
 */
package ch.beldenex.schnessen.model.provider

import ch.beldenex.schnessen.model.data.record.RecordingSession
import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class RecordingSessionPreferenceDelegate(
    private val provider: PrefsDataProvider,
    private val key: String,
    private val defaultValue: Any?
) : ReadWriteProperty<Any, RecordingSession?> {
    /**
     * The Any? default is cast to RecordingSession?, so a non-null default of another type throws
     * ClassCastException on read.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>) =
        provider.getValue(RecordingSession::class.java, key, defaultValue as RecordingSession?)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: RecordingSession?) {
        val editor = provider.preferences.edit()
        // Widened to Any? so every type check below is allowed
        val data: Any? = value
        // A RecordingSession that is not Persistable reaches the else branch and is stored as Gson
        // JSON.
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
