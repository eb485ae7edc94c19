// Replacement for simplesound.pcm.WavAudioFormat: the PCM parameters (rate, sample size, channels) of a WAV file.
package simplesound.pcm;

public final class WavAudioFormat {

    private final int sampleRate;
    private final int sampleSizeInBits;
    private final int channels;

    private WavAudioFormat(int sampleRate, int sampleSizeInBits, int channels) {
        this.sampleRate = sampleRate;
        this.sampleSizeInBits = sampleSizeInBits;
        this.channels = channels;
    }

    public static WavAudioFormat wavFormat(int sampleRate, int sampleSizeInBits, int channels) {
        return new WavAudioFormat(sampleRate, sampleSizeInBits, channels);
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSampleSizeInBits() {
        return sampleSizeInBits;
    }

    public int getChannels() {
        return channels;
    }

    /** Bytes of one frame: one sample for every channel. */
    public int getBytesPerFrame() {
        return channels * ((sampleSizeInBits + 7) / 8);
    }
}
