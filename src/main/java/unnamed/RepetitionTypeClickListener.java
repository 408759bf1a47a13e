package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;

public class RepetitionTypeClickListener implements View.OnClickListener{
    final SettingsActivity activity;

    /**
     * This is the listener that shows the {@link RadioChoiceDialog} for the repetition sound
     * @param activity the settings activity host
     */
    public RepetitionTypeClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RadioChoiceDialog dialog = new RadioChoiceDialog(this.activity, SettingKind.Repetition);
        dialog.show(this.activity.getSupportFragmentManager(), "radio_dialog");
    }
}
