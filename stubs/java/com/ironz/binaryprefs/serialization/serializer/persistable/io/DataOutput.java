// Replacement for the binaryprefs DataOutput: collects a Persistable's fields as big-endian bytes.
package com.ironz.binaryprefs.serialization.serializer.persistable.io;

import java.io.ByteArrayOutputStream;

public final class DataOutput {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void writeInt(int value) {
        bytes.write(value >>> 24);
        bytes.write(value >>> 16);
        bytes.write(value >>> 8);
        bytes.write(value);
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }
}
