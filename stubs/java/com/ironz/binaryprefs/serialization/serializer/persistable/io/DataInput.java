// Replacement for the binaryprefs DataInput: reads back, in order, what a DataOutput wrote.
package com.ironz.binaryprefs.serialization.serializer.persistable.io;

public final class DataInput {

    private final byte[] bytes;
    private int position;

    public DataInput(byte[] bytes) {
        this.bytes = bytes;
    }

    public int readInt() {
        int value = ((bytes[position] & 0xff) << 24) | ((bytes[position + 1] & 0xff) << 16)
                | ((bytes[position + 2] & 0xff) << 8) | (bytes[position + 3] & 0xff);
        position += 4;
        return value;
    }
}
