package ch.beldenex.schnessen.model.gson

import ch.beldenex.schnessen.model.utils.format

import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 * The format string sets the precision written out, and the formatted text must parse back, or
 * toFloat throws.
 */
class FloatSerializer(private val format: String) : JsonSerializer<Float> {
    // Rounds the value by formatting it and parsing the result back into a number
    override fun serialize(src: Float?, typeOfSrc: Type?, context: JsonSerializationContext?) = JsonPrimitive(src?.format(format)?.toFloat())
}
