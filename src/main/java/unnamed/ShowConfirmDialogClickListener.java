/*
 * Opens a confirmation dialog on click. A positive answer reaches
 * SettingsActivity.onDialogConfirmed through ConfirmDialogCallback, which reads this listener's
 * activity.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;

public class ShowConfirmDialogClickListener implements View.OnClickListener{
    final SettingsActivity activity;

    public ShowConfirmDialogClickListener(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setOnDialogChoice(new ConfirmDialogCallback(this));
        dialog.show();
    }
}
