/*
 * Handles the increase and decrease buttons for exercise duration, stores the new value in the
 * settings and rewrites the duration label.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.R;
import com.zalnerel.fitness.activity.SettingsActivity;

public class ExerciseDurationClickListener implements View.OnClickListener{
    final SettingsActivity activity;

    /**
     * This is the listener for the {@link SettingsActivity}'s
     * "Increase/Decrease" exercise duration buttons
     * @param activity the settings activity host
     */
    public ExerciseDurationClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rest_count_row_first:
                // The decrement only runs while the duration is above zero, so a duration of zero
                // is never lowered; increases have no upper bound here.
                if(SettingsActivity.getExerciseDuration(activity) > 0)
                    SettingsActivity.getSettings(activity).setExerciseDuration(SettingsActivity.decrementExerciseDuration(activity));
                break;
            case R.id.rest_count_row_last:
                SettingsActivity.getSettings(activity).setExerciseDuration(SettingsActivity.incrementExerciseDuration(activity));
                break;
        }
        // This runs on every click, even one with an unmatched id, so the label, for example "30
        // sec", always shows the current duration.
        SettingsActivity.getExerciseDurationView(activity).setText(SettingsActivity.getExerciseDuration(activity) + " sec");
    }
}
