/*
 * Dialog fragment that lists every entry of LevelNames.names as a radio button, so the user can
 * pick a sound for either the repetition or the exercise setting. Clicking a button plays its
 * sound through RadioButtonClickListener. OK hands the radio group to
 * ConfirmSelectionClickListener, which saves the checked option and shows it, while Cancel just
 * dismisses. The view is built in onCreateView, and onCreateDialog only picks the title from
 * settingKind.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalnerel.fitness.R;
import com.zalnerel.fitness.activity.SettingsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Dialog that shows to the user a choice of sound and then updates SettingsActivity
 * sound labels accordingly.
 */
@SuppressLint("ValidFragment")
public class RadioChoiceDialog extends DialogFragment {
    // the activity to listen to
    final SettingsActivity activity;
    /**
     * Decides which setting OK writes to and which title the dialog shows.
     */
    SettingKind settingKind;
    /**
     * Players looked up by sound resource id when a radio button is clicked.
     */
    Map<Integer, MediaPlayer> mediaPlayers;

    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new NoOpCheckedChangeListener(this);

    /**
     * Constructs a new dialog fragment with radio options for sound choice
     * @param activity the parent activity to listen for
     * @param settingKind the kind of the settings (repetition or exercise)
     */
    public RadioChoiceDialog(SettingsActivity activity, SettingKind settingKind) {
        super();
        this.activity = activity;
        this.settingKind = settingKind;
        mediaPlayers = new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View scrollView = View.inflate(this.activity, 
                R.layout.templates_radio_dialog, null);
        RadioGroup parent = (RadioGroup) scrollView.findViewById(R.id.radioDiv);

        for(int i = 0; i < LevelNames.names.length; i++) {
            String text = LevelNames.names[i];
            RadioButton radioButton = new RadioButton(this.activity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            radioButton.setLayoutParams(params);
            // The same dimension is used as padding on all four sides, truncated to whole pixels.
            float px = getResources().getDimension(R.dimen.y_text_padding);
            radioButton.setPadding((int) px, (int) px, (int) px, (int) px);
            radioButton.setText(text);
            // The loop index becomes the button id, and the click and confirm listeners use that
            // id as an index into LevelNames.sounds and LevelNames.names, so sounds needs at least
            // as many entries as names.
            radioButton.setId(i);
            radioButton.setOnClickListener(new RadioButtonClickListener(this));
            parent.addView(radioButton);
        }
        
        parent.setOnCheckedChangeListener(this.checkedChangeListener);

        View ok = scrollView.findViewById(R.id.confirmDialogOK);
        View cancel = scrollView.findViewById(R.id.confirmDialogCancel);

        // The OK listener gets the group itself, so the checked id is read only at confirm time.
        ok.setOnClickListener(new ConfirmSelectionClickListener(this, parent));
        cancel.setOnClickListener(new CancelClickListener(this));
        return scrollView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only the title depends on settingKind; the content view comes from onCreateView.
        dialog.setTitle(settingKind == SettingKind.Repetition ? R.string.repetition_type_dialog_label
                : R.string.exercise_type_dialog_label);

        return dialog;
    }

}
