/*
 * Builds the settings screen from stored per-user values and workout-repository defaults, then
 * hands every row's clicks to separate listener objects. onCreate fills the fields and texts in a
 * fixed order, and a stored zero for prep, rest or rounds makes it fall back to the repository
 * default. The listeners read and change this activity's counters and text views through the
 * static accessors at the end of the class. Each workout row instead carries its Exercise and its
 * count view as view tags.
 */
package com.zalnerel.fitness.activity;

import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnerel.fitness.FitnessApplication;
import com.zalnerel.fitness.R;

import java.util.List;

import unnamed.BillingState;
import unnamed.CircuitWorkout;
import unnamed.CounterClickListener;
import unnamed.Exercise;
import unnamed.ExerciseDurationClickListener;
import unnamed.ExerciseTypeClickListener;
import unnamed.LevelNames;
import unnamed.Preferences;
import unnamed.RepetitionCountClickListener;
import unnamed.RepetitionTypeClickListener;
import unnamed.ResetAllClickListener;
import unnamed.RestDurationClickListener;
import unnamed.ShowConfirmDialogClickListener;
import unnamed.WorkoutRepository;

/**
 * Settings screen for the sounds, timer values, reminder time and per-workout counts. Each
 * listener gets this activity, and paired rows share one listener instance, so that listener must
 * tell the rows apart by view.
 */
public class SettingsActivity extends BaseActivity {

    private View resetAllRow;
    private View exerciseSoundRow;
    private TextView exerciseSoundText;
    private View repetitionSoundRow;
    private TextView repetitionSoundText;
    /**
     * Field initializers run when the activity is constructed, before onCreate, so the name that
     * picks the Preferences store on the next line is read at that moment.
     */
    private BillingState appSettings = BillingState.getInstance();
    private Preferences timerSettings = Preferences.forUser(appSettings.getName());
    private View prepIncreaseRow;
    private View prepDecreaseRow;
    private TextView prepText;
    /**
     * prepSeconds, restSeconds and rounds are working copies shown in their text views; this class
     * only reads them from storage and changes them through the accessors below.
     */
    private int prepSeconds;
    /**
     * prepClickListener is attached to both prep rows and restClickListener to both rest rows.
     */
    private View.OnClickListener prepClickListener = new RestDurationClickListener(this);
    private View.OnClickListener restClickListener = new ExerciseDurationClickListener(this);

    private View.OnClickListener roundsClickListener = new RepetitionCountClickListener(this);

    private View restRowSecond;
    private View restRowFirst;
    private TextView restText;
    private int restSeconds;

    private View roundsRowSecond;
    private View roundsRowFirst;
    private TextView roundsText;
    private int rounds;
    private View reminderRow;
    private TextView timeText;
    private LinearLayout workoutContainer;
    private View.OnClickListener workoutClickListener = new CounterClickListener(this);
    /**
     * Rows are built by index into this list, so the row order matches the repository's order.
     */
    private List<Exercise> workouts;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.activity_settings);
        setTitle(R.string.settings_title);

        // While this screen is in front, the hardware volume keys change the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The workouts must be loaded before addWorkoutViews runs, because it reads them by index.
        workouts = WorkoutRepository.getInstance().getWorkouts();
        workoutContainer = findViewById(R.id.workout_container);

        addWorkoutViews();


        exerciseSoundText = findViewById(R.id.goal_text);
        exerciseSoundRow = findViewById(R.id.goal_row);
        // The stored sound value is used directly as an index into LevelNames.names, so it must
        // lie within that array's bounds.
        exerciseSoundText.setText(LevelNames.names[timerSettings.getExerciseSound()]);
        exerciseSoundRow.setOnClickListener(new ExerciseTypeClickListener(this));

        repetitionSoundText = findViewById(R.id.level_text);
        repetitionSoundText.setText(LevelNames.names[timerSettings.getRepetitionSound()]);
        repetitionSoundRow = findViewById(R.id.level_row);
        repetitionSoundRow.setOnClickListener(new RepetitionTypeClickListener(this));


        repetitionSoundText = findViewById(R.id.level_text);

        repetitionSoundRow = findViewById(R.id.level_row);

        resetAllRow = findViewById(R.id.reminder_row);
        resetAllRow.setOnClickListener(new ResetAllClickListener(this));


        // Unlike rest and rounds, prep is read from the store for the default-user-name resource
        // rather than from timerSettings.
        prepSeconds = Preferences.forUser(FitnessApplication.getInstance()
                .getString(R.string.default_user_name))
                .getPrepSeconds();

        // Zero counts as unset: a stored 0 shows the repository default, while a stored 15 shows
        // "15 sec".
        if (prepSeconds == 0)
            prepSeconds = WorkoutRepository.getInstance().getDefaultPrepSeconds();
        prepText = findViewById(R.id.prep_count_text);

        prepText.setText(prepSeconds + " sec");
        prepDecreaseRow = findViewById(R.id.prep_decrease_row);
        prepDecreaseRow.setOnClickListener(prepClickListener);
        prepIncreaseRow = findViewById(R.id.prep_increase_row);
        prepIncreaseRow.setOnClickListener(prepClickListener);


        restSeconds = timerSettings.getRestSeconds();

        // As with prep, a stored 0 is replaced by the repository's default rest value.
        if (restSeconds == 0)
            restSeconds = WorkoutRepository.getInstance().getDefaultRestSeconds();

        restText = findViewById(R.id.rest_count_text);
        restText.setText(restSeconds + " sec");
        restRowFirst = findViewById(R.id.rest_count_row_first);
        restRowFirst.setOnClickListener(restClickListener);
        restRowSecond = findViewById(R.id.rest_count_row_last);
        restRowSecond.setOnClickListener(restClickListener);

        rounds = timerSettings.getRounds();
        // A stored 0 is replaced by the repository's default round count.
        if (rounds == 0)
            rounds = WorkoutRepository.getInstance().getDefaultRounds();

        roundsText = findViewById(R.id.rounds_text);
        roundsText.setText(String.valueOf(rounds));

        roundsRowFirst = findViewById(R.id.rounds_row_first);
        roundsRowFirst.setOnClickListener(roundsClickListener);

        roundsRowSecond = findViewById(R.id.rounds_row_last);
        roundsRowSecond.setOnClickListener(roundsClickListener);
        reminderRow = findViewById(R.id.time_row_button);
        timeText = findViewById(R.id.time_text);

        // A yes in the dialog ends in onDialogConfirmed below.
        reminderRow.setOnClickListener(new ShowConfirmDialogClickListener(this));

        // This must run after timeText is assigned, because showTime writes to it.
        showTime();
    }

    private void showTime() {
        int[] time = timerSettings.getTimeOfDay();

        // A -1 in either the hour or the minute slot means no reminder time is set.
        if (time[0] == -1 || time[1] == -1) {
            timeText.setText(R.string.never);
        } else {
            // For example, {7, 5} is shown as "07:05".
            timeText.setText(String.format("%02d", time[0]) + ":" + String.format("%02d", time[1]));
        }
    }

    private void addWorkoutViews() {
        int i = 0;
        // The loop puts a separator after every row except the last, so three workouts give row,
        // separator, row, separator, row. The final call always builds index i, so the list needs
        // at least one workout.
        for (; i < workouts.size() - 1; i++) {
            workoutContainer.addView(createWorkoutView(i));
            workoutContainer.addView(createSeparator());
        }
        workoutContainer.addView(createWorkoutView(i));
    }

    private View createWorkoutView(int index) {
        View workoutView = View.inflate(this, R.layout.price_option, null);

        View minusView = workoutView.findViewById(R.id.minus_button);
        View plusView = workoutView.findViewById(R.id.plus_button);
        SimpleDraweeView imageView = workoutView.findViewById(R.id.image_view);
        TextView typeView = workoutView.findViewById(R.id.type_view);
        TextView countView = workoutView.findViewById(R.id.count_text);

        minusView.setOnClickListener(workoutClickListener);
        plusView.setOnClickListener(workoutClickListener);


        Exercise workout = workouts.get(index);
        // The image name comes from the workout's first image entry, so its image list must not be
        // empty.
        imageView.setImageURI(Uri.parse("http://www.workouts.example/api/workout/Images/" + workout.getImages().get(0)));
        // CircuitWorkout instances get the circuits title; every other Exercise gets the warm-up
        // title.
        typeView.setText(workout instanceof CircuitWorkout ? R.string.circuits_workout_title : R.string.warmup_workout_title);

        countView.setText(String.valueOf(workout.getCount()));

        // the count view is kept as a keyed tag so the click listener can update it
        minusView.setTag(workout);
        // Both buttons get the same key, so the shared listener finds the count view from
        // whichever button was clicked; the plain tag holds the Exercise.
        minusView.setTag(2131230863, countView);
        plusView.setTag(workout);
        plusView.setTag(2131230863, countView);
        return workoutView;
    }

    private View createSeparator() {

        View separator = new View(this);
        // The separator has a fixed 1 px height and spans the container's full width.
        separator.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1 // dividers are always 1px height
        ));
        separator.setBackgroundColor(getResources().getColor(R.color.separator));
        return separator;

    }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * These static accessors give the listener classes access to private state. The rest-duration
     * accessors act on prepSeconds and prepText, the exercise-duration ones on restSeconds and
     * restText, and the repetitions ones on rounds and roundsText. Increment and decrement use
     * prefix operators and return the new value with no bounds check, so any range limit is up to
     * the caller.
     */
    public static Preferences getSettings(SettingsActivity a) { return a.timerSettings; }
    public static int getRestDuration(SettingsActivity a) { return a.prepSeconds; }
    public static int decrementRestDuration(SettingsActivity a) { return --a.prepSeconds; }
    public static int incrementRestDuration(SettingsActivity a) { return ++a.prepSeconds; }
    public static TextView getRestDurationView(SettingsActivity a) { return a.prepText; }
    public static int getExerciseDuration(SettingsActivity a) { return a.restSeconds; }
    public static int decrementExerciseDuration(SettingsActivity a) { return --a.restSeconds; }
    public static int incrementExerciseDuration(SettingsActivity a) { return ++a.restSeconds; }
    public static TextView getExerciseDurationView(SettingsActivity a) { return a.restText; }
    public static int getRepetitions(SettingsActivity a) { return a.rounds; }
    public static int decrementRepetitions(SettingsActivity a) { return --a.rounds; }
    public static int incrementRepetitions(SettingsActivity a) { return ++a.rounds; }
    public static TextView getRepetitionsView(SettingsActivity a) { return a.roundsText; }
    public static TextView getExerciseSoundView(SettingsActivity a) { return a.exerciseSoundText; }
    public static TextView getRepetitionSoundView(SettingsActivity a) { return a.repetitionSoundText; }
    public static List<Exercise> getExercises(SettingsActivity a) { return a.workouts; }
    public static LinearLayout getExerciseContainer(SettingsActivity a) { return a.workoutContainer; }
    /**
     * This appends another full set of rows; nothing here removes the container's existing
     * children first.
     */
    public static void refreshExercises(SettingsActivity a) { a.addWorkoutViews(); }
    /** Yes to the reminder question clears the reminder. */
    public static void onDialogConfirmed(SettingsActivity a) {
        a.timerSettings.clearTimeOfDay();
        // showTime reads the time back from timerSettings, so the text shows whatever
        // clearTimeOfDay left there.
        a.showTime();
    }
}
