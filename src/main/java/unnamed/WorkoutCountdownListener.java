/*
 * Drives the rest countdown shown before an exercise. Each tick shows the get-ready title and the
 * whole seconds left; finishing hides the title, starts the exercise timer and re-enables the skip
 * button.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.R;
import com.zalnerel.fitness.activity.NewWorkoutActivity;

/**
 * Listener class for the workout countdown timer.
 */
public class WorkoutCountdownListener implements CountdownListener {
    final NewWorkoutActivity activity; // activity that this listener listens to
    private boolean lastSecondHandled; // whether the last-second action has already run

    public WorkoutCountdownListener(NewWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // Cleared so the last-second action can fire again in the next countdown.
        lastSecondHandled = false;
        NewWorkoutActivity.getCountdownTitleView(activity).setVisibility(View.GONE);
        CountdownTimer.start(NewWorkoutActivity.getExerciseTimer(activity));
        NewWorkoutActivity.getSkipButton(activity).setAlpha(1.0f);
        NewWorkoutActivity.getSkipButton(activity).setEnabled(true);
    }

    @Override
    public void onTick(long elapsedTime) {
        // With a 10000 ms rest and 8100 ms elapsed, total is 1900 and the view shows 1; at 9500
        // ms, total is 500 and the view shows GO.
        long total = NewWorkoutActivity.getRestTimer(activity).getDurationMs() - elapsedTime;
        // whole seconds left, the remainder is dropped
        float seconds = total / 1000;
        if (seconds <= 0) {
            seconds = 0;
        }

        // Ticks come about every 75 ms by default, so several of them land in the last second; the
        // flag keeps onCountdownLastSecond to a single call.
        if (seconds == 1 && !lastSecondHandled) {
            NewWorkoutActivity.onCountdownLastSecond(activity);
            lastSecondHandled = true;
        }

        NewWorkoutActivity.getCountdownTitleView(activity).setVisibility(View.VISIBLE);
        NewWorkoutActivity.getCountdownTitleView(activity).setText(R.string.txt_workout_get_ready);
        NewWorkoutActivity.getCountdownView(activity).setText(seconds > 0 ? String.valueOf((int) seconds) : "GO");
    }

}
