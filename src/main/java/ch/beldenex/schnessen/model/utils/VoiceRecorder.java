/*
 * Records 16-bit mono microphone audio into a WAV file on whichever thread runs it. The
 * constructor must run on a thread with a Looper, because every listener callback is posted there.
 * run() probes a sample rate, writes a header with zero sizes, streams samples until stopRecord()
 * clears the shared flag, then patches the sizes in place. getAmplitude() may be polled meanwhile.
 */
package ch.beldenex.schnessen.model.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import ch.beldenex.schnessen.ui.interfaces.RecordListener;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.jcaki.Bytes;

import simplesound.pcm.RiffHeaderData;
import simplesound.pcm.WavAudioFormat;

public class VoiceRecorder implements Runnable {

    public static final int CHANNELS = AudioFormat.CHANNEL_IN_MONO;
    public static final int FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    public static final int SAMPLE_RATE = 44100; // Hertz

    private Handler mHandler;

    private RecordListener mRecordListener;
    private File mFile;
    /**
     * Starts true so run() records at once; if stopRecord() comes first, the file gets only a
     * header.
     */
    private volatile boolean mRecording = true;
    /**
     * Mean of squared samples from the last non-empty read: samples 100 and -100 give 20000 / 2 =
     * 10000.
     */
    private double mAmplitude;
    /**
     * Built for SAMPLE_RATE with data size 0; run() rebuilds it if the probed rate differs.
     */
    private RiffHeaderData headerData;
    private int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNELS, FORMAT);

    public VoiceRecorder(RecordListener listener, File file) {
        mRecordListener = listener;
        mFile = file;
        mHandler = new Handler();
        headerData = generateHeader(SAMPLE_RATE);
        minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,VoiceRecorder.CHANNELS,VoiceRecorder.FORMAT);
    }

    public boolean isRecording() {
        return mRecording;
    }

    @Override
    public void run() {
        int sampleRate = getValidSampleRate();
        if (sampleRate == -1) {
            recordError(new IllegalStateException("Your device doesn't support recording"));
            return;
        }

        // Header and buffer must match the rate the recorder actually opens with.
        if (sampleRate != SAMPLE_RATE) {
            headerData = generateHeader(sampleRate);
            minBufferSize = AudioRecord.getMinBufferSize(sampleRate, CHANNELS, FORMAT);
        }

        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, CHANNELS, FORMAT, minBufferSize);
        File file = mFile;
        short[] buffer = new short[minBufferSize];
        DataOutputStream output = null;
        RandomAccessFile randomAccessFile = null;
        int audioWrittenToDisk = 0;
        try {
            // Start is announced before the file opens, so onRecordError may follow onRecordStart.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    RecordListener callback = getCallback();
                    if (getCallback() != null) {
                        callback.onRecordStart();
                    }
                }
            });
            output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file), minBufferSize));
            output.write(headerData.asByteArray());
            if (mRecording) {
                recorder.startRecording();

                while (mRecording) {
                    int read = recorder.read(buffer, 0, buffer.length);
                    double sum = 0.0;
                    for (int i = 0; i < read; i++) {
                        writeShort(output, buffer[i]);
                        // The product of two shorts is at most 2^30, within int range.
                        sum += buffer[i] * buffer[i];
                    }
                    if (read > 0) {
                        mAmplitude = sum / read;
                    }
                    // Counts samples, not bytes.
                    audioWrittenToDisk += read;
                }
            }
            output.flush();
            recorder.release();
        } catch (Exception e) {
            recordError(e);
            recorder.release();
            return;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }

        try {
            randomAccessFile = new RandomAccessFile(mFile, "rw");
            // Two bytes per sample: one second at 44100 Hz gives 88200 data bytes.
            int totalAudioLen = audioWrittenToDisk * 2;
            randomAccessFile.seek(4); // Write size to RIFF header
            // The 36 header bytes after this field plus the data: 88200 data bytes give 88236.
            randomAccessFile.write(Bytes.toByteArray(36 + totalAudioLen, false));

            randomAccessFile.seek(40); // Write size to Subchunk2Size
            // field
            randomAccessFile.write(Bytes.toByteArray(totalAudioLen, false));
        } catch (IOException ex) {
            recordError(ex);
            return;
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    //  Ignore
                }
            }
        }

        // Stop is reported only after the sizes are patched.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                RecordListener callback = getCallback();
                if (getCallback() != null) {
                    callback.onRecordStop();
                }
            }
        });

        mRecording = false;
    }

    /**
     * Runs on the handler's thread; the exception is logged even when no listener is set.
     */
    private void recordError(final Throwable throwable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Crashlytics.logException(throwable);
                RecordListener callback = getCallback();
                if (callback != null) {
                    callback.onRecordError(throwable);
                }
            }
        });
    }

    public double getAmplitude() {
        return mAmplitude;
    }

    public void stopRecord() {
        mRecording = false;
    }

    private RecordListener getCallback() {
        return mRecordListener;
    }


    /**
     * write(int) keeps the low eight bits, so the low byte goes first, the little-endian order WAV
     * uses.
     */
    private static void writeShort(DataOutputStream output, short value) throws IOException {
        output.write(value >> 0);
        output.write(value >> 8);
    }

    private static RiffHeaderData generateHeader(int sampleRate) {
        return new RiffHeaderData(WavAudioFormat.wavFormat(sampleRate, 16, 1), 0);
    }

    /**
     * Tries SAMPLE_RATE, then the listed lower rates; returns the first whose buffer size is
     * positive and whose recorder initializes, else -1.
     */
    private static int getValidSampleRate() {

        for (int rate : new int[] {SAMPLE_RATE, 8000, 11025, 16000, 22050}) {

            int size = AudioRecord.getMinBufferSize(rate, VoiceRecorder.CHANNELS, VoiceRecorder.FORMAT);
            if (size > 0) {
                AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, VoiceRecorder.CHANNELS, VoiceRecorder.FORMAT, size);
                if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                    // The probe only tells that the rate works; run() opens its own recorder.
                    recorder.release();
                    return rate;
                } else {
                    recorder.release();
                }
            }
        }
        return -1;
    }
}
