package unnamed;

import android.view.View;

import com.zalnerel.fitness.R;
import com.zalnerel.fitness.activity.SettingsActivity;

public class RepetitionCountClickListener implements View.OnClickListener{
    // the activity instance that adds the listeners to it
    final SettingsActivity activity;

    /**
     * This is the listener for the {@link SettingsActivity}'s
     * "Increase/Decrease" repetition buttons
     * @param activity the settings activity host
     */
    public RepetitionCountClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rounds_row_first:
                if(SettingsActivity.getRepetitions(activity) > 1)
                    SettingsActivity.getSettings(activity).setRepetitions(SettingsActivity.decrementRepetitions(activity));
                break;
            case R.id.rounds_row_last:
                SettingsActivity.getSettings(activity).setRepetitions(SettingsActivity.incrementRepetitions(activity));
                break;
        }
        SettingsActivity.getRepetitionsView(activity).setText(String.valueOf(SettingsActivity.getRepetitions(activity)));
    }
}
