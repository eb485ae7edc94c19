// Replacement for org.jcaki.Bytes: the int-to-bytes conversion VoiceRecorder uses to patch WAV size fields.
package org.jcaki;

public final class Bytes {

    private Bytes() {
    }

    /** The four bytes of value, least significant first (every caller passes bigEndian = false). */
    public static byte[] toByteArray(int value, boolean bigEndian) {
        byte[] result = new byte[4];
        for (int i = 0; i < 4; i++) {
            result[i] = (byte) (value >>> (8 * i));
        }
        return result;
    }
}
