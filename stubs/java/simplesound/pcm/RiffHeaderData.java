// Replacement for simplesound.pcm.RiffHeaderData: the 44-byte little-endian RIFF/WAVE header of a PCM file.
package simplesound.pcm;

import org.jcaki.Bytes;

/**
 * Builds the 44-byte PCM WAV header with fields least significant byte first; for 16-bit stereo at
 * 44100 Hz, blockAlign is 4 and the byte rate is 176400.
 */
public final class RiffHeaderData {

    private static final int HEADER_SIZE = 44;

    private final WavAudioFormat format;
    private final int totalSamplesCount;

    /** totalSamplesCount counts single samples (over all channels); 0 while the length is not yet known. */
    public RiffHeaderData(WavAudioFormat format, int totalSamplesCount) {
        this.format = format;
        this.totalSamplesCount = totalSamplesCount;
    }

    public byte[] asByteArray() {
        int bytesPerSample = (format.getSampleSizeInBits() + 7) / 8;
        int dataLength = totalSamplesCount * bytesPerSample;
        int blockAlign = format.getBytesPerFrame();
        byte[] header = new byte[HEADER_SIZE];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, 36 + dataLength);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);                 // fmt chunk size for PCM
        putShort(header, 20, 1);                // audio format: PCM
        putShort(header, 22, format.getChannels());
        putInt(header, 24, format.getSampleRate());
        putInt(header, 28, format.getSampleRate() * blockAlign); // byte rate
        putShort(header, 32, blockAlign);
        putShort(header, 34, format.getSampleSizeInBits());
        putAscii(header, 36, "data");
        putInt(header, 40, dataLength);
        return header;
    }

    private static void putAscii(byte[] target, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            target[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] target, int offset, int value) {
        System.arraycopy(Bytes.toByteArray(value, false), 0, target, offset, 4);
    }

    private static void putShort(byte[] target, int offset, int value) {
        target[offset] = (byte) value;
        target[offset + 1] = (byte) (value >>> 8);
    }
}
