package unnamed;

/** The answer to a ConfirmDialog. */
public interface OnDialogChoice {
    void onPositive();

    void onNegative();
}
