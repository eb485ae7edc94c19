package ch.beldenex.schnessen.presentation.view.utils;

import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;

/**
 * Handles tick callbacks.
 */
public final class Ticker implements Runnable {

    private final Handler mHandler;
    private final TickCallback mTick;
    private final long mPeriod;
    private long mStart;

    /**
     * @param tick The tick callback that gets notified.
     */
    public Ticker(TickCallback tick) {
        this(tick, DateUtils.SECOND_IN_MILLIS);
    }

    /**
     * @param tick The tick callback that gets notified.
     * @param tickPeriod The period of ticks.
     */
    public Ticker(TickCallback tick, long tickPeriod) {
        mTick = tick;
        mPeriod = tickPeriod;
        // The Handler binds to the Looper of the constructing thread, so ticks run there and that
        // thread must have one.
        mHandler = new Handler();
    }

    /**
     * Starts the ticker.
     */
    public void start() {
        mStart = SystemClock.uptimeMillis();
        mHandler.postDelayed(Ticker.this, mPeriod);
    }

    /**
     * Stops the ticker.
     */
    public void stop() {
        mHandler.removeCallbacks(this);
    }

    /**
     * @return The time in milliseconds as long since last tick.
     */
    public long getCurrentDiff() {
        return SystemClock.uptimeMillis() - mStart;
    }

    @Override
    public void run() {
        long current = SystemClock.uptimeMillis();
        // Diff is measured from the previous tick, so handler lateness shows up: with a 1000 ms
        // period, a tick firing 12 ms late reports 1012.
        long diff = current - mStart;
        mStart = current;
        mTick.tick(diff);
        // Checked after tick so the callback can end the loop from inside it.
        if (mTick.continueTick()) {
            mHandler.postDelayed(Ticker.this, mPeriod);
        }
    }

    /**
     * Interface that defines the tick callback.
     */
    public interface TickCallback {
        /**
         * Gets called after each tick.
         *
         * @param diff Time difference since last tick in milliseconds.
         */
        void tick(long diff);

        /**
         * Check whether ticker should continue.
         */
        boolean continueTick();
    }
}
