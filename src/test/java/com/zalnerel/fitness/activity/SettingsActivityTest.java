/*
 * Drives the settings screen under Robolectric. Each test launches SettingsActivity, clicks its
 * rows or dialog buttons, and checks both the visible text and the stored Preferences, usually
 * relaunching to prove the values persist. The sound rows open a radio dialog fragment that only
 * exists after the main looper runs, which openDialog handles. The steppers stop at their lower
 * bounds, the workout rows reset together, and the reminder row clears a stored time through a
 * confirm dialog. The last test carries the rest value into a running workout.
 */
package com.zalnerel.fitness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalnerel.fitness.AppTest;
import com.zalnerel.fitness.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.LevelNames;
import unnamed.Preferences;
import unnamed.RadioChoiceDialog;

public class SettingsActivityTest extends AppTest {

    /**
     * Reads the text of a TextView under root; the cast fails if the id names another kind of
     * view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window through its decor view rather than only the activity's content.
     */
    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Fetched afresh on every call, so each assertion sees what the activity has just stored.
     */
    private static Preferences prefs() {
        return Preferences.forUser(null);
    }

    /**
     * The click only schedules the dialog fragment's transaction, and idling the main looper
     * commits it. Without the idle, findFragmentByTag would return null and getView would throw
     * NullPointerException.
     */
    private static View openDialog(SettingsActivity a, int row) {
        a.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((RadioChoiceDialog) a.getSupportFragmentManager().findFragmentByTag("radio_dialog")).getView();
    }

    @Test
    public void soundChoicesPlayStoreAndShowTheChosenSound() throws Exception {
        // Registers a 300 ms clip with no preparation delay for every sound resource, so
        // ShadowMediaPlayer has media info for whichever sound the dialog plays.
        for (int sound : LevelNames.sounds) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.zalnerel.fitness/" + sound),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        SettingsActivity a = launch(SettingsActivity.class);
        // With nothing stored, the goal row shows Beep.
        assertEquals("Beep", text(a, R.id.goal_text));

        View dialog = openDialog(a, R.id.goal_row);
        RadioGroup group = dialog.findViewById(R.id.radioDiv);
        // The dialog has one radio button per sound name.
        assertEquals(LevelNames.names.length, group.getChildCount());
        // Clicking child 2 selects it as a user would; confirming stores index 2 and shows its
        // name, Whistle.
        group.getChildAt(2).performClick();
        dialog.findViewById(R.id.confirmDialogOK).performClick();
        assertEquals("Whistle", text(a, R.id.goal_text));
        assertEquals(2, prefs().getExerciseSound());

        // RadioGroup.check selects by view id, so passing 1 relies on the buttons' ids matching
        // their positions, as the stored 1 below confirms.
        dialog = openDialog(a, R.id.level_row);
        ((RadioGroup) dialog.findViewById(R.id.radioDiv)).check(1);
        dialog.findViewById(R.id.confirmDialogOK).performClick();
        assertEquals("Bell", text(a, R.id.level_text));
        assertEquals(1, prefs().getRepetitionSound());

        dialog = openDialog(a, R.id.level_row);
        ((RadioGroup) dialog.findViewById(R.id.radioDiv)).check(0);
        // Cancel closes the dialog without storing. The fragment is gone after the looper runs,
        // and the repetition sound stays 1 even though button 0 was checked.
        dialog.findViewById(R.id.confirmDialogCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("radio_dialog"));
        assertEquals(1, prefs().getRepetitionSound());

        // A fresh launch reads both stored choices back.
        a = launch(SettingsActivity.class);
        assertEquals("Whistle", text(a, R.id.goal_text));
        assertEquals("Bell", text(a, R.id.level_text));
    }

    @Test
    public void steppersChangeStoreAndKeepTheirBounds() throws Exception {
        // Seeds two stored values so the screen opens at 1 sec and 1.
        prefs().setRestDuration(1);
        prefs().setExerciseDuration(1);
        SettingsActivity a = launch(SettingsActivity.class);
        assertEquals("1 sec", text(a, R.id.prep_count_text));
        assertEquals("1", text(a, R.id.rounds_text));

        // Two decreases from 1 sec stop at 0 sec, so the stepper never goes negative; the rest
        // stepper likewise stops at 0.
        a.findViewById(R.id.prep_decrease_row).performClick();
        a.findViewById(R.id.prep_decrease_row).performClick();
        assertEquals("0 sec", text(a, R.id.prep_count_text));
        a.findViewById(R.id.rest_count_row_first).performClick();
        a.findViewById(R.id.rest_count_row_first).performClick();
        assertEquals("0 sec", text(a, R.id.rest_count_text));
        // Rounds start at 1, and a decrease leaves them at 1, their lower bound.
        a.findViewById(R.id.rounds_row_first).performClick();
        assertEquals("1", text(a, R.id.rounds_text));

        // Each click adds one: prep goes from 0 to 2, rest from 0 to 3, and rounds from 1 to 2.
        for (int row : new int[]{R.id.prep_increase_row, R.id.prep_increase_row, R.id.rest_count_row_last,
                R.id.rest_count_row_last, R.id.rest_count_row_last, R.id.rounds_row_last}) {
            a.findViewById(row).performClick();
        }
        assertEquals("2 sec", text(a, R.id.prep_count_text));
        assertEquals("3 sec", text(a, R.id.rest_count_text));
        assertEquals("2", text(a, R.id.rounds_text));

        // A second launch and the stored getters agree with the screen, so the steps were saved
        // and not only displayed.
        SettingsActivity again = launch(SettingsActivity.class);
        assertEquals("2 sec", text(again, R.id.prep_count_text));
        assertEquals("3 sec", text(again, R.id.rest_count_text));
        assertEquals("2", text(again, R.id.rounds_text));
        assertEquals(2, prefs().getPrepSeconds());
        assertEquals(3, prefs().getRestSeconds());
    }

    @Test
    public void workoutRowsCountAndResetAll() throws Exception {
        SettingsActivity a = launch(SettingsActivity.class);
        // Expects three workout rows, with warm-up first and circuits last.
        ViewGroup rows = a.findViewById(R.id.workout_container);
        assertEquals(3, rows.getChildCount());
        View warmUp = rows.getChildAt(0);
        View circuits = rows.getChildAt(2);
        assertEquals("Warm-up", text(warmUp, R.id.type_view));
        assertEquals("Circuits", text(circuits, R.id.type_view));
        // Circuits start at 3, so one plus gives 4. Warm-up starts at 1, so the first minus
        // reaches 0 and the second stays there.
        circuits.findViewById(R.id.plus_button).performClick();
        assertEquals("4", text(circuits, R.id.count_text));
        warmUp.findViewById(R.id.minus_button).performClick();
        warmUp.findViewById(R.id.minus_button).performClick();
        assertEquals("0", text(warmUp, R.id.count_text));

        // The reminder row resets the counts, warm-up back to 1 and circuits back to 3; the rows
        // are looked up again from the container afterwards.
        a.findViewById(R.id.reminder_row).performClick();
        assertEquals(3, rows.getChildCount());
        assertEquals("1", text(rows.getChildAt(0), R.id.count_text));
        assertEquals("3", text(rows.getChildAt(2), R.id.count_text));
    }

    @Test
    public void theReminderShowsItsTimeAndYesClearsIt() throws Exception {
        // Writes hour 7 and minute 5 straight into the shared preferences. commit stores them
        // before the activity reads them, and the screen shows them zero-padded as 07:05.
        unnamed.PreferencesHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getPreferences()
                .edit().putInt("reminder_hour", 7).putInt("reminder_minute", 5).commit();
        SettingsActivity a = launch(SettingsActivity.class);
        assertEquals("07:05", text(a, R.id.time_text));

        // The time button opens an alert dialog. Its negative button leaves the time alone; its
        // positive button clears it to never and stores -1 as the hour.
        a.findViewById(R.id.time_row_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07:05", text(a, R.id.time_text));

        a.findViewById(R.id.time_row_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("never", text(a, R.id.time_text));
        assertEquals(-1, prefs().getTimeOfDay()[0]);
    }

    @Test
    public void theWorkoutUsesThePrepAndRestSetHere() throws Exception {
        SettingsActivity a = launch(SettingsActivity.class);
        a.findViewById(R.id.rest_count_row_last).performClick();
        chooseWorkout(0);
        NewWorkoutActivity workout = launch(NewWorkoutActivity.class);
        workout.findViewById(R.id.playButton).performClick();
        // Advances 20.5 s of simulated time after play. The expected 15 follows from the durations
        // set on the settings screen, with rest raised one step above its start.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20500));
        assertEquals("15", text(workout, R.id.timerText));
    }
}
