/*
 * Plays one remote audio record at a time for rows of a list, and every PlayStopView shares a
 * single MediaPlayer. onClick checks connectivity and resets the player, then either stops the row
 * already playing or loads the new URI with prepareAsync. onPrepared then switches the row to its
 * stop shape and starts playback. mCurrentPlay and mCurrentActiveRecordId record which row and
 * which record own the player, and onBind keeps that pairing right as views are rebound to other
 * records. Completion, errors and onStop return the bound row to its play shape through
 * clearState.
 */
package ch.beldenex.schnessen.presentation.view.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import ch.beldenex.schnessen.R;
import ch.beldenex.schnessen.ui.view.record.PlayStopView;

import java.io.IOException;

public class AudioAdapterManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    /**
     * -1 marks that no record is active; onBind compares this value with each bound record id.
     */
    private long mCurrentActiveRecordId = -1;
    private MediaPlayer mPlayer;
    private PlayStopView mCurrentPlay;
    private Context mContext;

    private ErrorListener mErrorListener;

    public AudioAdapterManager(Context context, ErrorListener errorListener) {
        // Only the application context is kept, not the context the caller passed in.
        mContext = context.getApplicationContext();
        mErrorListener = errorListener;
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnCompletionListener(this);
    }

    /**
     * reset() leaves the player idle, ready for a new data source, and the bound row, if any, goes
     * back to its play shape.
     */
    public void onStop(){
        mPlayer.reset();
        if (mCurrentPlay != null) {
            clearState();
        }
        mCurrentPlay = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mCurrentPlay != null) {
            clearState();
        }
    }

    /**
     * Precondition: mCurrentPlay is not null, which each of its callers checks first.
     */
    private void clearState() {
        mCurrentPlay.setState(PlayStopView.Shape.PLAY);
        mCurrentPlay.stopAnimation();
        mCurrentPlay.setPlayer(null);
        mCurrentPlay = null;
        mCurrentActiveRecordId = -1;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mCurrentPlay != null) {
            clearState();
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    mErrorListener.onPlayError(R.string.errorMessage_networkTimeout);
                    break;
            }
        }
        return true;
    }

    /**
     * Reports the missing connection through the error listener itself, so callers only need to
     * return on false.
     */
    private boolean checkOnline() {
        if (!isOnline()) {
            mErrorListener.onPlayError(R.string.errorMessage_networkNoConnection);
            return false;
        }
        return true;
    }

    public void onClick(PlayStopView view, Uri uri, long id) {
        if (!checkOnline())
            return;
        // On a click on the playing row, the animation started here is stopped again just below,
        // so that row ends in its play shape with no animation.
        view.startAnimation();
        // reset() returns the player to idle, which setDataSource requires, whether or not
        // something was playing.
        mPlayer.reset();
        try {
            if (mCurrentPlay != null) {
                mCurrentPlay.stopAnimation();
                mCurrentPlay.setState(PlayStopView.Shape.PLAY);
                // A second click on the playing view only stops it
                if (mCurrentPlay == view) {
                    mCurrentPlay.setPlayer(null);
                    mCurrentPlay = null;
                    mCurrentActiveRecordId = -1;
                    return;
                }
            }
            mCurrentActiveRecordId = id;
            mCurrentPlay = view;
            // If setDataSource throws, the catch below undoes the row and id just set.
            mPlayer.setDataSource(mContext, uri);
            // prepareAsync returns at once; playback starts in onPrepared, and until then the row
            // animates in its stop shape.
            mPlayer.prepareAsync();
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            Log.e(AudioAdapterManager.class.getSimpleName(), e.getMessage(), e);
            view.stopAnimation();
            mCurrentPlay = null;
            mCurrentActiveRecordId = -1;
        }
    }

    @SuppressWarnings("ConstantConditions")
    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        // The view that shows the active record, if one is bound, gets the player.
        if (mCurrentPlay != null) {
            mCurrentPlay.setState(PlayStopView.Shape.STOP);
            mCurrentPlay.stopAnimation();
            mCurrentPlay.setPlayer(mp);
        }
        // Playback starts even with no row bound, for example after its row was rebound to another
        // record; onBind hands the player over once the record's row is bound again.
        mp.start();
    }

    public void onBind(PlayStopView view, long recordID) {
        // The view of the active record, rebound to another record, lets go of the player; the
        // record's own row takes it over when it is bound again.
        if (mCurrentPlay == view && mCurrentActiveRecordId != recordID) {
            view.setPlayer(null);
            mCurrentPlay = null;
        }

        // While the player is still preparing, the row animates instead of getting the player;
        // onPrepared hands the player over later, because mCurrentPlay now points at this row.
        if (mCurrentActiveRecordId == recordID) {
            mCurrentPlay = view;
            if (mPlayer.isPlaying()) {
                view.setState(PlayStopView.Shape.STOP);
                view.stopAnimation();
                view.setPlayer(mPlayer);
            } else {
                view.setState(PlayStopView.Shape.STOP);
                view.startAnimation();
            }
        } else {
            view.setState(PlayStopView.Shape.PLAY);
            view.stopAnimation();
        }
    }

    /**
     * Receives string resource ids for the messages to show when playback can't start or fails.
     */
    public interface ErrorListener {
        void onPlayError(int messageResId);
    }
}
