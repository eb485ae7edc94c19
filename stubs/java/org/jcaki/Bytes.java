// Replacement for org.jcaki.Bytes: the int-to-bytes conversion VoiceRecorder uses to patch WAV size fields.
package org.jcaki;

public final class Bytes {

    private Bytes() {
    }

    /** The four bytes of value, most significant first when bigEndian, else least significant first. */
    public static byte[] toByteArray(int value, boolean bigEndian) {
        byte[] result = new byte[4];
        for (int i = 0; i < 4; i++) {
            byte b = (byte) (value >>> (8 * i));
            if (bigEndian) {
                result[3 - i] = b;
            } else {
                result[i] = b;
            }
        }
        return result;
    }
}
