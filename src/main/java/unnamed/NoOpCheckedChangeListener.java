/*
 * Registered as the dialog's checked-change listener, but it ignores every change; the choice is
 * read only when OK is pressed.
 */
package unnamed;

import android.widget.RadioGroup;

class NoOpCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final RadioChoiceDialog dialog;

    NoOpCheckedChangeListener(RadioChoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
