/*
 * Saves the radio option checked in the sound dialog to the setting the dialog was opened for,
 * updates the matching label on the settings screen and closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.zalnerel.fitness.activity.SettingsActivity;

/**
 * Listener for confirming the choice of radio option in the dialog
 */
class ConfirmSelectionClickListener implements View.OnClickListener {
    final RadioGroup radioGroup;
    final RadioChoiceDialog dialog;

    ConfirmSelectionClickListener(RadioChoiceDialog dialog, RadioGroup parent) {
        this.dialog = dialog;
        this.radioGroup = parent;
    }

    @Override
    public void onClick(View v) {
        // RadioChoiceDialog gives each button its index into LevelNames.names as its id, so the id
        // serves directly as the stored sound value and as the label index.
        int i = radioGroup.getCheckedRadioButtonId();
        if(dialog.settingKind == SettingKind.Repetition) {
            SettingsActivity.getSettings(dialog.activity).setRepetitionSound(i);
            SettingsActivity.getRepetitionSoundView(dialog.activity).setText(LevelNames.names[i]);
        } else {
            SettingsActivity.getSettings(dialog.activity).setExerciseSound(i);
            SettingsActivity.getExerciseSoundView(dialog.activity).setText(LevelNames.names[i]);
        }
        dialog.dismissAllowingStateLoss();
    }
}
