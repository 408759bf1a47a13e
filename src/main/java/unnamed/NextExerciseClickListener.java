/*
 * Skips to the next step of a running workout when clicked. Both timers are reset, leaving the
 * workout paused. The index then moves to the next exercise, or to the first exercise of the next
 * round; after the last round, the workout is marked finished and the summary fragment takes over
 * from the workout views. No timer is started here.
 */
package unnamed;

import com.zalnerel.fitness.R;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnerel.fitness.activity.NewWorkoutActivity;

public class NextExerciseClickListener implements View.OnClickListener {
    final NewWorkoutActivity activity;
    public NextExerciseClickListener(NewWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each timer is reset under its own state, the exercise timer while playing and the rest
        // timer while paused.
        NewWorkoutActivity.setPaused(activity, false);
        NewWorkoutActivity.getExerciseTimer(activity).reset();
        NewWorkoutActivity.setPaused(activity, true);
        NewWorkoutActivity.getRestTimer(activity).reset();

        // With 5 exercises and index 4, nextIndex is 5, which is not below the size, so control
        // falls through to the round check.
        int nextIndex = NewWorkoutActivity.getExerciseIndex(activity) + 1;

        if (NewWorkoutActivity.getExercises(activity).size() > nextIndex) {
            NewWorkoutActivity.nextExercise(activity);
            NewWorkoutActivity.updateExerciseViews(activity);
            // Exercise durations are scaled from seconds to milliseconds, so 30 becomes 30000.
            NewWorkoutActivity.getExerciseTimer(activity).setDurationMs(NewWorkoutActivity.getExercises(activity).get(NewWorkoutActivity.getExerciseIndex(activity)).getDurationSeconds() * 1000);
        } else {
            // With roundCount 3, round 2 moves on to round 3, while round 3 finishes the workout
            // because 4 is above 3.
            if (NewWorkoutActivity.getRound(activity) + 1 <= NewWorkoutActivity.getRoundCount(activity)) {
                NewWorkoutActivity.nextRound(activity);
                NewWorkoutActivity.setExerciseIndex(activity, 0);
                NewWorkoutActivity.updateExerciseViews(activity);
                NewWorkoutActivity.updateProgress(activity);
                NewWorkoutActivity.getExerciseTimer(activity).setDurationMs(NewWorkoutActivity.getExercises(activity).get(NewWorkoutActivity.getExerciseIndex(activity)).getDurationSeconds() * 1000);
            } else {
                NewWorkoutActivity.setFinished(activity, true);
                NewWorkoutActivity.updateProgress(activity);
                NewWorkoutActivity.getWorkoutLayout(activity).setVisibility(View.GONE);

                activity.getSupportFragmentManager().beginTransaction().add(R.id.activity_fragment_container, NewWorkoutActivity.getSummaryFragment(activity)).commit();
                NewWorkoutActivity.getContentLayout(activity).setVisibility(View.VISIBLE);

                // The cast needs the content layout's parent to be a LinearLayout; otherwise it
                // throws ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) NewWorkoutActivity.getContentLayout(activity).getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                NewWorkoutActivity.getContentLayout(activity).setLayoutParams(params);
                NewWorkoutActivity.getControlsLayout(activity).setVisibility(View.GONE);

                NewWorkoutActivity.getCompletionTracker(activity).setListener(null);
                NewWorkoutActivity.getCompletionTracker(activity).complete();
            }
        }
    }
}
