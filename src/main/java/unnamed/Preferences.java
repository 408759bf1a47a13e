package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's workout settings and progress. Every screen reaches the one store, whichever name or
 * context it asks with, so what Settings writes is what the workout reads.
 */
public class Preferences {

    private final SharedPreferences prefs;

    private Preferences(Context context) {
        prefs = PreferencesHelper.getInstance(context).getPreferences();
    }

    public static Preferences getInstance(Context context) {
        return new Preferences(context);
    }

    public static Preferences forUser(String name) {
        return getInstance(BillingState.getInstance().getContext());
    }

    private int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getCachedJson() {
        return prefs.getString("profile_json", null);
    }

    public void saveJson(String json) {
        prefs.edit().putString("profile_json", json).apply();
    }

    /** The index into LevelNames of the exercise cue sound. */
    public int getExerciseSound() {
        return getInt("exercise_sound");
    }

    public void setExerciseSound(int index) {
        putInt("exercise_sound", index);
    }

    /** The index into LevelNames of the repetition sound. */
    public int getRepetitionSound() {
        return getInt("repetition_sound");
    }

    public void setRepetitionSound(int index) {
        putInt("repetition_sound", index);
    }

    /** Get-ready seconds; 0 means the workout's default. */
    public int getPrepSeconds() {
        return getInt("prep_seconds");
    }

    public void setRestDuration(int seconds) {
        putInt("prep_seconds", seconds);
    }

    /** Rest seconds between exercises; 0 means the workout's default. */
    public int getRestSeconds() {
        return getInt("rest_seconds");
    }

    public void setExerciseDuration(int seconds) {
        putInt("rest_seconds", seconds);
    }

    public int getRounds() {
        return getInt("rounds");
    }

    public void setRepetitions(int rounds) {
        putInt("rounds", rounds);
    }

    /** The reminder as {hour, minute}; -1 where none is set. */
    public int[] getTimeOfDay() {
        return new int[]{prefs.getInt("reminder_hour", -1), prefs.getInt("reminder_minute", -1)};
    }

    public void clearTimeOfDay() {
        prefs.edit().remove("reminder_hour").remove("reminder_minute").apply();
    }

    public boolean isCountUp() {
        return prefs.getBoolean("count_up", false);
    }

    public void setCountUp(boolean countUp) {
        prefs.edit().putBoolean("count_up", countUp).apply();
    }

    public int getExerciseIndex() {
        return getInt("exercise_index");
    }

    public void saveExerciseIndex(int index) {
        putInt("exercise_index", index);
    }

    public int getRoundIndex() {
        return getInt("round_index");
    }

    public void setRoundIndex(int round) {
        putInt("round_index", round);
    }

    public int getTotalRounds() {
        return getInt("total_rounds");
    }

    public void setTotalRounds(int rounds) {
        putInt("total_rounds", rounds);
    }
}
