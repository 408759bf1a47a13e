package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * The handler class that is responsible for running the timer
 * @see CountdownTimer
 */
class CountdownHandler extends Handler {
    final static int COUNTDOWN_MSG = 1; // id of the message that drives the ticks
    final CountdownTimer timer;
    // the timer this handler drives
    long elapsedMs; // the elapsed milliseconds since the countdown started

    /**
     * Constructs the handler for a given timer
     * @param timer the timer instance to drive
     * @param looper the looper instance that will drive the countdown
     */
    CountdownHandler(CountdownTimer timer, Looper looper) {
        super(looper);
        this.timer = timer;
    }

    /**
     * Handles a tick message: reports the tick and schedules the next one, or finishes
     */
    @Override
    public void handleMessage(Message msg) {
        if (timer.running) {
            final long realTime = SystemClock.elapsedRealtime();
            elapsedMs = realTime - timer.startTime;
            Logger.log("CounterHandler", "handleMessage: elapsedTime :" + elapsedMs + ", mDurationMs = " + timer.durationMs);

            // when not paused, finish once the duration has elapsed,
            // otherwise report the tick and schedule the next one
            if (!timer.paused) {
                if (elapsedMs >= timer.durationMs) {
                    if (timer.listener != null) {
                        removeMessages(COUNTDOWN_MSG);
                        timer.running = false;
                        timer.listener.onFinished();
                    }
                } else {
                    if (timer.listener != null) {
                        timer.listener.onTick(elapsedMs);
                        sendMessageDelayed(Message.obtain(this, COUNTDOWN_MSG), timer.tickIntervalMs);
                    }
                }
            } else {
                removeMessages(COUNTDOWN_MSG);
                timer.running = false;
            }
        }
    }

}
