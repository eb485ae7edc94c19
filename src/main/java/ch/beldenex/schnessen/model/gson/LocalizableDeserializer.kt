/*
 * Turns a JSON object into a LocalizableData instance by reflection. It makes the instance with
 * the class's no-argument constructor and walks the fields from getAllFields. A LocalizableString
 * field is rebuilt from one JSON key per ApplicationLanguage. Every other field is handed to the
 * Gson context. The key names come from fieldNamingStrategy, so it must match the one
 * LocalizableSerializer uses for a round trip to work.
 */
package ch.beldenex.schnessen.model.gson

import ch.beldenex.schnessen.model.data.common.ApplicationLanguage
import ch.beldenex.schnessen.model.data.common.LocalizableData
import ch.beldenex.schnessen.model.data.common.LocalizableString
import ch.beldenex.schnessen.model.utils.getAllFields

import com.google.gson.FieldNamingStrategy
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Field
import java.lang.reflect.Type

class LocalizableDeserializer(val fieldNamingStrategy: FieldNamingStrategy) : JsonDeserializer<LocalizableData?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalizableData? {
        // A parameterized type is not a Class, so it yields null, as does any non-object JSON;
        // newInstance throws if the class has no accessible no-argument constructor.
        if (typeOfT !is Class<*> || !json.isJsonObject) return null
        val localizable = typeOfT.newInstance()

        typeOfT.getAllFields().forEach { field ->
            field.isAccessible = true
            // The check is on the declared field type: a field declared as LocalizableString, or
            // as a supertype such as Any, takes the per-language path.
            val value: Any? = when (field.type.isAssignableFrom(LocalizableString::class.java)) {
                true -> deserializeLocalizableString(field, json.asJsonObject)
                else -> deserializeDefault(field, json.asJsonObject, context)
            }
            // A null result leaves the value the constructor set, so a missing key keeps the
            // field's default.
            if (value != null) field.set(localizable, value)
        }

        return localizable as? LocalizableData
    }

    private fun deserializeLocalizableString(field: Field, jsonObject: JsonObject): LocalizableString {
        val values: MutableMap<ApplicationLanguage, String> = mutableMapOf()
        val fieldName = this.fieldNamingStrategy.translateName(field)

        ApplicationLanguage.values().forEach { applicationLanguage ->
            val key = fieldName + applicationLanguage.serviceSuffix
            val jsonElement = jsonObject[key]
            // Missing or non-primitive entries are skipped, so the result may hold only some
            // languages, or none.
            if (jsonElement != null && jsonElement.isJsonPrimitive) {
                values[applicationLanguage] = jsonElement.asJsonPrimitive.asString
            }
        }

        return LocalizableString(values)
    }

    private fun deserializeDefault(field: Field, jsonObject: JsonObject, context: JsonDeserializationContext): Any? {
        val fieldName = this.fieldNamingStrategy.translateName(field)
        return when (jsonObject.has(fieldName)) {
            // The generic type keeps type arguments, so a field such as a List of objects is read
            // with its element type.
            true -> context.deserialize<Any?>(jsonObject[fieldName], field.genericType)
            else -> null
        }
    }
}
