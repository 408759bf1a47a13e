package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;

public class ExerciseTypeClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    /**
     * This is the listener that shows the {@link RadioChoiceDialog} for the exercise sound
     * @param activity the settings activity host
     */
    public ExerciseTypeClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RadioChoiceDialog dialog = new RadioChoiceDialog(this.activity, SettingKind.Exercise);
        dialog.show(this.activity.getSupportFragmentManager(), "radio_dialog");
    }
}
