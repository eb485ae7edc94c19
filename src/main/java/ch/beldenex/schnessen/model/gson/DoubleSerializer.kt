package ch.beldenex.schnessen.model.gson

import ch.beldenex.schnessen.model.utils.format

import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class DoubleSerializer(private val format: String) : JsonSerializer<Double> {
    // Rounds the value by formatting it and parsing the result back into a number
    override fun serialize(src: Double?, typeOfSrc: Type?, context: JsonSerializationContext?) = JsonPrimitive(src?.format(format)?.toDouble())
}
