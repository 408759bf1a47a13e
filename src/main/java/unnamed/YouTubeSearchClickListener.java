/*
 * Opens a YouTube search for the current exercise's name when clicked. An ACTION_SEARCH intent
 * restricted to the YouTube app package carries the name as the "query" extra and starts in a new
 * task. On success the exercise index and round are saved to the workout state; if no activity can
 * take the intent, the workout is paused and an error toast is shown.
 */
package unnamed;

import com.zalnerel.fitness.R;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.zalnerel.fitness.activity.NewWorkoutActivity;

public class YouTubeSearchClickListener implements View.OnClickListener {

    final NewWorkoutActivity activity;

    public YouTubeSearchClickListener(NewWorkoutActivity newWorkoutActivity) {
        activity = newWorkoutActivity;
    }
    @Override
    public void onClick(View v) {
        try {

            Intent intent = new Intent(Intent.ACTION_SEARCH);
            intent.setPackage("com.google.android.youtube");
            intent.putExtra("query", NewWorkoutActivity.getExercises(activity).get(NewWorkoutActivity.getExerciseIndex(activity)).getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When nothing handles the intent, startActivity throws ActivityNotFoundException,
            // which skips the state saving below.
            activity.startActivity(intent);

            // remember the position so the workout can be resumed
            NewWorkoutActivity.getWorkoutState(activity).saveExerciseIndex(NewWorkoutActivity.getExerciseIndex(activity));
            NewWorkoutActivity.getWorkoutState(activity).setRoundIndex(NewWorkoutActivity.getRound(activity));

        } catch (ActivityNotFoundException e) {
            // With no app to handle the search, the workout is paused.
            NewWorkoutActivity.setPaused(activity, true);
            ToastMaker.make(activity, R.string.no_application_error).show();
        }
    }
}
