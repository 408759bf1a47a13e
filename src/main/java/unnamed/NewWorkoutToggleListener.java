/*
 * Flips the workout's pause state on each click by reading isPaused and writing back its negation,
 * so consecutive clicks alternate between paused and running.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.NewWorkoutActivity;

public class NewWorkoutToggleListener implements View.OnClickListener {
    final NewWorkoutActivity activity;

    public NewWorkoutToggleListener(NewWorkoutActivity newWorkoutActivity) {
        activity = newWorkoutActivity;
    }


    @Override
    public void onClick(View v) {
        NewWorkoutActivity.setPaused(activity, !NewWorkoutActivity.isPaused(activity));
    }
}
