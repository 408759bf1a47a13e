/*
 * Closes the radio choice dialog without saving the selection.
 */
package unnamed;

import android.view.View;

/**
 * The listener that closes the dialog
 */
class CancelClickListener implements View.OnClickListener {
    final RadioChoiceDialog dialog;

    CancelClickListener(RadioChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dialog.dismissAllowingStateLoss();
    }
}
