/*
 * Shows an AlertDialog with the confirm_reminder_reset question and passes the answer to the
 * OnDialogChoice set beforehand. The object itself listens to both buttons and tells them apart by
 * which.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalnerel.fitness.R;

/** A yes/no question whose answer goes to its OnDialogChoice. */
public class ConfirmDialog implements DialogInterface.OnClickListener {

    private final Activity activity;
    private OnDialogChoice choice;

    public ConfirmDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must be called before a button is pressed, because onClick calls choice without a null
     * check.
     */
    public void setOnDialogChoice(OnDialogChoice choice) {
        this.choice = choice;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.confirm_reminder_reset)
                .setPositiveButton(R.string.yes, this)
                .setNegativeButton(R.string.no, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button other than the positive one, here only "no", reports onNegative.
        if (which == DialogInterface.BUTTON_POSITIVE)
            choice.onPositive();
        else
            choice.onNegative();
    }
}
