/*
 * Stores a list of Persistable items as an Int count followed by each item's fields, and reads it
 * back in that same order.
 */
package ch.beldenex.schnessen.model.prefs

import com.ironz.binaryprefs.serialization.serializer.persistable.Persistable
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput

fun <T : Persistable> Persistable.readList(dataInput: DataInput, creator: () -> T): MutableList<T> {
    // For a count of 2, creator runs twice and each new item reads its own fields; zero or a
    // negative count gives an empty list.
    val length: Int = dataInput.readInt()
    val list = mutableListOf<T>()
    (0 until length).forEach { _ ->
        list.add(creator.invoke().also { it.readExternal(dataInput) })
    }
    return list
}

fun List<Persistable>.writeToDataOutput(dataOutput: DataOutput) {
    dataOutput.writeInt(this.size)
    this.forEach {
        it.writeExternal(dataOutput)
    }
}
