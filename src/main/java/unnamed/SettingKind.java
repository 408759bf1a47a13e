package unnamed;

/**
 * Identifies the setting a dialog is opening for
 */
public enum SettingKind {
    /**
     * In the case the settings represent repetition sound
     */
    Repetition,

    /**
     * In the case the settings represent exercise sound
     */
    Exercise

}
