package unnamed;

import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown timer driven by a handler on the main looper. It reports a tick
 * every tickIntervalMs until durationMs has elapsed and then reports that it finished.
 */
public class CountdownTimer {
    private CountdownHandler handler;
    // required elements for the timer to function
    // the duration of the timer, the elapsed start time, the interval of ticks
    // whether its running and whether it's paused
    long durationMs;
    long startTime;
    long tickIntervalMs = 75;
    boolean running;
    boolean paused;
    CountdownListener listener;

    // for resuming purposes, the time the timer was paused
    private long pausedAt;

    /**
     * The constructor for the countdown, takes as required argument the duration of the countdown
     * @param durationMs the duration of the countdown in milliseconds
     */
    public CountdownTimer(long durationMs) {
        this.durationMs = durationMs;
        this.handler = new CountdownHandler(this, Looper.getMainLooper());
    }

    /**
     * Pauses the timer
     */
    public void pause() {
        if (running && handler != null) {
            paused = true;
            pausedAt = SystemClock.elapsedRealtime();
            handler.removeMessages(CountdownHandler.COUNTDOWN_MSG);
        }
    }

    /**
     * Unpauses the timer and resumes its operation where it left it
     */
    public void resume() {
        if (running && handler != null) {
            paused = false;
            long resumeTime = SystemClock.elapsedRealtime();
            startTime += resumeTime - pausedAt;
            pausedAt = 0L;
            handler.sendMessage(handler.obtainMessage(CountdownHandler.COUNTDOWN_MSG));
        }
    }

    /**
     * Stops the timer and clears its duration
     */
    public void reset() {
        if (handler != null) {
            handler.removeMessages(CountdownHandler.COUNTDOWN_MSG);
        }
        this.durationMs = 0;
        this.running = false;
        this.paused = false;
    }

    /**
     * Starts the timer, or resumes it when it was paused
     * @see CountdownTimer#durationMs
     */
    public static void start(CountdownTimer timer) {
        timer.startTimer();
    }

    final void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }

    /**
     * Sets the time interval for checks on elapsed time
     * @param tickIntervalMs the interval between two checks on time elapsed
     */
    public void setTickIntervalMs(long tickIntervalMs) {
        this.tickIntervalMs = tickIntervalMs;
    }

    final long getDurationMs() {
        return durationMs;
    }

    /**
     * Sets a listener on the countdown
     * @param timer the timer to set the listener on
     * @param listener a {@link CountdownListener} instance
     */
    public static void setListener(CountdownTimer timer, CountdownListener listener) {
        timer.assignListener(listener);
    }

    private void startTimer() {
        if (this.durationMs > 0) {
            this.running = true;
            if (paused) {
                resume();
            } else {
                startTime = SystemClock.elapsedRealtime();
                handler.sendMessage(handler.obtainMessage(CountdownHandler.COUNTDOWN_MSG));
            }
        }
    }

    private void assignListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * Gets the status of the timer's operation
     * @return true if the timer is running at the moment
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * The elapsed time in seconds
     * @return an integer of the seconds elapsed (will not be accurate)
     */
    public int getElapsedSeconds() {
        return (int) (handler.elapsedMs / 1000);
    }
}
