/*
 * Records voice to one file and plays it back, driven by a small state machine of NONE, RECORD and
 * PLAY. onRecordClick and onPlayClick pick the next step from the current State. The inner
 * RecordPlayData does the work with a VoiceRecorder on its own thread, a Ticker and one
 * MediaPlayer, and reports each change through updateState to the RecordManagerState listener.
 * Ticks add elapsed whole seconds and end the recording at maxRecordingLength. stopRecording tears
 * everything down and must be the last call, since it releases the player.
 */
package ch.beldenex.schnessen.presentation.view.manager;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.format.DateUtils;

import ch.beldenex.schnessen.model.utils.VoiceRecorder;
import ch.beldenex.schnessen.presentation.view.utils.Ticker;
import ch.beldenex.schnessen.ui.interfaces.RecordListener;

import java.io.File;
import java.io.IOException;

public class RecordManager {
    private RecordPlayData mData;
    private RecordManagerState mListener;
    private boolean mActive;
    /**
     * Changed only by updateState and by the failure path of startPlaying.
     */
    private State mState = State.NONE;

    private OnRecordTickListener onRecordTickListener;

    private RecordErrorHandler recordErrorHandler;

    private File mFile;
    /**
     * True once a recording has stopped normally; a new recording clears it, and the constructor
     * lets the caller start from an existing file.
     */
    private boolean mRecorded;
    private long maxRecordingLength;

    public RecordManager(File file, long maxRecordingLength, boolean recorded) {
        mData = new RecordPlayData();
        mFile = file;
        mRecorded = recorded;
        this.maxRecordingLength = maxRecordingLength;
    }

    /**
     * When attached during a recording, tick(0) adds no time but sends the current length to the
     * tick listener, if one is set, at once.
     */
    public void init(RecordManagerState listener) {
        mActive = true;
        this.mListener = listener;
        switch (mState) {
            case RECORD:
                mData.tick(0);
                break;
        }
    }

    public State getState() {
        return mState;
    }

    public boolean isRecorded() {
        return mRecorded;
    }

    public boolean isRecording() {
        return mData.isRecording();
    }

    public File getFile() {
        return mFile;
    }

    /**
     * Stops a running recording and resets the player, but leaves mState as it is.
     */
    public void clear() {
        switch (mState) {
            case RECORD:
                mData.stopRecording();
                break;
        }
        mData.clear();
    }

    /**
     * The listener hears the state passed in, while mState becomes NONE on any STOP and takes the
     * given state on START. Example: updateState(PLAY, STOP) tells the listener that PLAY stopped
     * and leaves mState at NONE.
     */
    private void updateState(State state, Event event) {
        switch (event) {
            case STOP:
                mState = State.NONE;
                break;
            case START:
                mState = state;
                break;
        }
        if (mListener != null) {
            mListener.onStateUpdated(state, event);
        }
    }

    public void stopRecording() {
        // Listeners are dropped before clearing, so nothing is reported to them from here on.
        mListener = null;
        onRecordTickListener = null;
        clear();
        // The manager is done with: its player is freed, and a playback still posted won't start.
        mActive = false;
        mData.player.release();
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public boolean isActive() {
        return mActive;
    }

    public MediaPlayer getPlayer() {
        return mData.player;
    }

    public VoiceRecorder getRecorder() {
        return mData.recorder;
    }

    /**
     * From RECORD, recording stops and the new file plays after a short delay; from PLAY, playback
     * pauses; from NONE, the file plays from its start.
     */
    public void onPlayClick() {
        switch (mState) {
            case RECORD:
                mData.stopRecord();
                mData.postStartPlay();
                break;
            case PLAY:
                mData.stopPlaying();
                break;
            case NONE:
                mData.startPlaying();
                break;
        }
    }

    public void onRecordClick() {
        switch (mState) {
            case RECORD:
                // A second record click only ends the recording.
                mData.stopRecord();
                break;
            case PLAY:
                mData.stopPlaying();
                // falls through: recording starts after playback stops
            case NONE:
                mData.startRecord();
        }
    }

    public void setOnRecordTickListener(OnRecordTickListener onRecordTickListener) {
        this.onRecordTickListener = onRecordTickListener;
    }

    public void setRecordErrorHandler(RecordErrorHandler recordErrorHandler) {
        this.recordErrorHandler = recordErrorHandler;
    }

    public enum Event {
        STOP,
        START
    }

    public enum State {
        NONE,
        RECORD,
        PLAY
    }

    public interface RecordManagerState {
        public void onStateUpdated(State state, Event event);
    }

    public interface OnRecordTickListener {
        void onTick(long recordLength);
    }

    public interface RecordErrorHandler {
        void onError(Throwable throwable);
    }

    /**
     * Holds the recorder, ticker and player; callbacks from all three land here and update the
     * outer class's state.
     */
    private class RecordPlayData implements RecordListener, Ticker.TickCallback, MediaPlayer.OnCompletionListener {
        private final MediaPlayer player = new MediaPlayer();
        private VoiceRecorder recorder;
        private Thread threadRecord;
        private long time;
        private Ticker ticker;

        RecordPlayData() {
            player.setOnCompletionListener(this);
            ticker = new Ticker(this);
        }

        private void startRecord() {
            // A new recording goes into mFile, so the file no longer counts as recorded.
            mRecorded = false;
            time = 0;
            recorder = new VoiceRecorder(this, mFile);
            // A new thread is made for each recording, since a Thread cannot be started twice.
            threadRecord = new Thread(recorder);
            threadRecord.start();
            // The ticker keeps running while continueTick sees a state other than NONE, and
            // updateState below sets RECORD.
            ticker.start();
            updateState(State.RECORD, Event.START);
        }

        private void stopRecord() {
            stopRecording();
            updateState(State.RECORD, Event.STOP);
        }

        /**
         * Assumes startRecord has run, because recorder and threadRecord are null before then;
         * reset() also drops any loaded playback.
         */
        private void stopRecording() {
            recorder.stopRecord();
            threadRecord.interrupt();
            ticker.stop();
            player.reset();
        }

        private void stopPlaying() {
            player.pause();
            updateState(State.PLAY, Event.STOP);
        }

        private void postStartPlay() {
            // new Handler() binds to the calling thread's Looper, so this needs a thread that has
            // one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isActive()) {
                        startPlaying();
                    }
                }
            }, 300);
        }

        private void startPlaying() {
            try {
                // reset() makes setDataSource legal, and prepare() blocks until the file is ready
                // to start.
                player.reset();
                player.setDataSource(mFile.getAbsolutePath());
                player.prepare();
                player.start();
                updateState(State.PLAY, Event.START);
            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                // Setting NONE first leaves the state at NONE after stopPlaying, even though
                // playback never began.
                mState = State.NONE;
                stopPlaying();
            }
        }

        @Override
        public void onRecordStart() {

        }

        @Override
        public void onRecordError(Throwable error) {
            // Stops the recorder, thread and ticker, then reports NONE stopped so the listener
            // leaves its recording state.
            stopRecording();
            updateState(State.NONE, Event.STOP);

            if (recordErrorHandler != null) {
                recordErrorHandler.onError(error);
            }
        }

        @Override
        public void onRecordStop() {
            mRecorded = true;
            updateState(State.RECORD, Event.STOP);
        }

        @Override
        public boolean continueTick() {
            // Ticking ends once a stop returns the state to NONE.
            return mState != State.NONE;
        }

        @Override
        public void tick(long delta) {
            // Only whole seconds are added to the recorded time
            time += ((delta / DateUtils.SECOND_IN_MILLIS) * DateUtils.SECOND_IN_MILLIS);
            // Example: ticks of 1500 and 700 ms add 1000 and 0, so the listener hears 1; any part
            // of a second is lost from each tick.
            long recordLength = time;
            if (recordLength < 0) recordLength = 0;

            if (onRecordTickListener != null) {
                onRecordTickListener.onTick(recordLength / DateUtils.SECOND_IN_MILLIS);
            }

            // time and maxRecordingLength are compared directly, so a limit of 60000 ends the
            // recording on the tick that brings time to 60000.
            if (time >= maxRecordingLength) {
                stopRecord();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            stopPlaying();
        }

        public void clear() {
            player.reset();
        }

        /**
         * False before the first recording, while no recorder exists.
         */
        public boolean isRecording() {
            return recorder != null && recorder.isRecording();
        }
    }
}
