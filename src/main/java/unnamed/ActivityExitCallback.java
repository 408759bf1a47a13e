/*
 * Closes the workout screen when an exit is signalled: onExit calls finish() on the held activity
 * and ignores the exit code.
 */
package unnamed;

import com.zalnerel.fitness.activity.NewWorkoutActivity;

public class ActivityExitCallback implements ExitListener {
    final NewWorkoutActivity activity;

    public ActivityExitCallback(NewWorkoutActivity newWorkoutActivity) {
        activity = newWorkoutActivity;
    }

    @Override
    public void onExit(int exitCode) {
        activity.finish();
    }
}
