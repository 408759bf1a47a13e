/*
 * Handles the increase and decrease buttons for rest duration, writes the new value into the
 * settings and refreshes the rest label.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.R;
import com.zalnerel.fitness.activity.SettingsActivity;

public class RestDurationClickListener implements View.OnClickListener{
    final SettingsActivity activity;

    /**
     * This is the listener for the {@link SettingsActivity}'s
     * "Increase/Decrease" rest duration buttons
     * @param activity the settings activity host
     */
    public RestDurationClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.prep_decrease_row:
                // The guard stops the decrement once the rest duration is zero; increases are not
                // capped here.
                if(SettingsActivity.getRestDuration(activity) > 0)
                    SettingsActivity.getSettings(activity).setRestDuration(SettingsActivity.decrementRestDuration(activity));
                break;
            case R.id.prep_increase_row:
                SettingsActivity.getSettings(activity).setRestDuration(SettingsActivity.incrementRestDuration(activity));
                break;
        }
        // The label is refreshed after any click, whether or not the id matched, giving text such
        // as "10 sec".
        SettingsActivity.getRestDurationView(activity).setText(SettingsActivity.getRestDuration(activity) + " sec");
    }
}
