/*
 * Drives the workout from countdown callbacks: each tick passes the elapsed time to
 * updateRemainingTime, and each finish advances the workout. Like the skip path, it moves to the
 * next exercise, the next round or the summary. It also refreshes progress and starts the rest
 * timer: the rest length between exercises, the round rest length between rounds.
 */
package unnamed;

import com.zalnerel.fitness.R;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnerel.fitness.activity.NewWorkoutActivity;

public class NextStepListener implements CountdownListener {

    final NewWorkoutActivity activity;

    public NextStepListener(NewWorkoutActivity newWorkoutActivity) {
        activity = newWorkoutActivity;
    }
    @Override
    public void onTick(long elapsedTime) {
        NewWorkoutActivity.updateRemainingTime(activity, elapsedTime);
    }

    @Override
    public void onFinished() {

        int nextIndex = NewWorkoutActivity.getExerciseIndex(activity) + 1;
        // The skip button is made transparent and disabled without changing its visibility, so it
        // keeps its layout space but takes no clicks.
        NewWorkoutActivity.getSkipButton(activity).setAlpha(0f);
        NewWorkoutActivity.getSkipButton(activity).setEnabled(false);

        // A nextIndex below the list size means another exercise remains in this round. For
        // example, size 5 with index 2 gives nextIndex 3 and stays in the round.
        if (NewWorkoutActivity.getExercises(activity).size() > nextIndex) {
            NewWorkoutActivity.nextExercise(activity);
            NewWorkoutActivity.updateExerciseViews(activity);
            NewWorkoutActivity.getExerciseTimer(activity).setDurationMs(NewWorkoutActivity.getExercises(activity).get(NewWorkoutActivity.getExerciseIndex(activity)).getDurationSeconds()*1000);
            NewWorkoutActivity.updateProgress(activity);
            // The rest length is passed as-is, with none of the seconds-to-milliseconds scaling
            // applied to exercise durations. The exercise timer is primed first, then the rest
            // timer is started.
            NewWorkoutActivity.getRestTimer(activity).setDurationMs(NewWorkoutActivity.getRestDuration(activity));
            CountdownTimer.start(NewWorkoutActivity.getRestTimer(activity));
        } else {
            if (NewWorkoutActivity.getRound(activity) + 1 <= NewWorkoutActivity.getRoundCount(activity)) {
                NewWorkoutActivity.nextRound(activity);
                NewWorkoutActivity.setExerciseIndex(activity, 0);
                NewWorkoutActivity.updateExerciseViews(activity);
                NewWorkoutActivity.updateProgress(activity);
                NewWorkoutActivity.getExerciseTimer(activity).setDurationMs(NewWorkoutActivity.getExercises(activity).get(NewWorkoutActivity.getExerciseIndex(activity)).getDurationSeconds()*1000);
                NewWorkoutActivity.getRestTimer(activity).setDurationMs(NewWorkoutActivity.getRoundRestDuration(activity));
                CountdownTimer.start(NewWorkoutActivity.getRestTimer(activity));
            } else {
                // After the last round no timer is started. The screen switches to the summary
                // fragment, and the completion tracker's listener is cleared before complete() is
                // called.
                NewWorkoutActivity.setFinished(activity, true);
                NewWorkoutActivity.updateProgress(activity);
                NewWorkoutActivity.getWorkoutLayout(activity).setVisibility(View.GONE);

                activity.getSupportFragmentManager().beginTransaction().add(R.id.activity_fragment_container, NewWorkoutActivity.getSummaryFragment(activity)).commit();
                NewWorkoutActivity.getContentLayout(activity).setVisibility(View.VISIBLE);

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
