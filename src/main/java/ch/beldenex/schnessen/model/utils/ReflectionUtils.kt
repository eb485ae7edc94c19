package ch.beldenex.schnessen.model.utils

import java.lang.reflect.Field

/**
 * Gets all fields of the class, including inherited fields.
 *
 * @return all fields of the class
 */
fun Class<*>.getAllFields(): List<Field> {
    val result = mutableListOf<Field>()
    var klass: Class<*>? = this
    // Subclass fields come first; the walk stops before Object, so its fields are never included.
    while (klass != null && klass != Any::class.java) {
        result.addAll(klass.declaredFields)
        klass = klass.superclass
    }
    return result
}
