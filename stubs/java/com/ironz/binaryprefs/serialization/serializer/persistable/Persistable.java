// Replacement for the binaryprefs Persistable: an object that writes its fields to a DataOutput and reads them
// back in the same order from a DataInput (it needs a no-arg constructor to be read back from Preferences).
package com.ironz.binaryprefs.serialization.serializer.persistable;

import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataInput;
import com.ironz.binaryprefs.serialization.serializer.persistable.io.DataOutput;

public interface Persistable {

    void writeExternal(DataOutput dataOutput);

    void readExternal(DataInput dataInput);
}
