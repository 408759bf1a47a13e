package unnamed;

import com.zalnerel.fitness.activity.SettingsActivity;

/**
 * The class that implements {@link OnDialogChoice} and
 * acts on the user's choice in a confirmation dialog.
 */
class ConfirmDialogCallback implements OnDialogChoice {
    // Where the call this listener listens for comes from
    final ShowConfirmDialogClickListener owner;

    /**
     * Constructs a new Confirm dialog listener
     * @param owner the owner of the callback (to load views from or return to)
     */
    ConfirmDialogCallback(ShowConfirmDialogClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onNegative() {

    }

    @Override
    public void onPositive() {
        SettingsActivity.onDialogConfirmed(owner.activity);
    }
}
