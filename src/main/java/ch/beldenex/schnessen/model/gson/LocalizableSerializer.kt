/*
 * Mirrors LocalizableDeserializer by writing each field of a LocalizableData into a flat JSON
 * object. Fields found by getAllFields are read by reflection. Null fields are left out. A
 * LocalizableString value becomes one property per language, and any other value is serialized
 * through the Gson context.
 */
package ch.beldenex.schnessen.model.gson

import ch.beldenex.schnessen.model.data.common.ApplicationLanguage
import ch.beldenex.schnessen.model.data.common.LocalizableData
import ch.beldenex.schnessen.model.data.common.LocalizableString
import ch.beldenex.schnessen.model.utils.getAllFields

import com.google.gson.FieldNamingStrategy
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class LocalizableSerializer(private val fieldNamingStrategy: FieldNamingStrategy) : JsonSerializer<LocalizableData> {
    override fun serialize(src: LocalizableData, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Unlike the deserializer, this returns an empty object rather than null when the type is
        // not a plain Class.
        if (typeOfSrc !is Class<*>) return JsonObject()

        val output = JsonObject()
        typeOfSrc.getAllFields().forEach { field ->
            field.isAccessible = true
            val name = fieldNamingStrategy.translateName(field)
            val value = field.get(src) ?: return@forEach
            // The choice is made on the runtime value, not on the declared field type as the
            // deserializer does.
            when (value) {
                is LocalizableString -> serializeLocalizableString(name, value, output)
                else -> serializeDefault(name, value, output, context)
            }
        }

        return output
    }

    private fun serializeLocalizableString(name: String, value: LocalizableString, output: JsonObject) {
        ApplicationLanguage.values().forEach { applicationLanguage ->
            val key = name + applicationLanguage.serviceSuffix
            // Languages with no value write no key, so a string set only for one language yields a
            // single property, such as the name plus that language's suffix.
            val localizedValue = value.getByLanguage(applicationLanguage) ?: return@forEach
            output.addProperty(key, localizedValue)
        }
    }

    private fun serializeDefault(name: String, value: Any, output: JsonObject, context: JsonSerializationContext) {
        output.add(name, context.serialize(value))
    }
}
