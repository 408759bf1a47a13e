package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;


/**
 * The listener that is used to listen for a "Reset All" click on the {@link SettingsActivity}
 */
public class ResetAllClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    /**
     * Constructs a new reset all listener
     * @param activity the activity instance to listen for
     */
    public ResetAllClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        for(Exercise ex : SettingsActivity.getExercises(this.activity)) ex.reset();
        SettingsActivity.getExerciseContainer(activity).removeAllViews();
        SettingsActivity.refreshExercises(activity);
    }
}
