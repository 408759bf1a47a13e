/*
 * Holds the workout picked in the list, which the workout screen reads through getExercises,
 * getTitle and the default getters. It also loads, on first use, the workout parts from
 * res/raw/workout_parts.json. With no workout chosen, the exercise list and title are null while
 * the defaults fall back to 10 prep seconds, 15 rest seconds and one round. Both setWorkout and
 * the loading reach context through BillingState, so it must have been given its context first.
 */
package unnamed;

import com.zalnerel.fitness.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The workout chosen in ChooseWorkout, which the workout screen runs, and the workout parts whose
 * counts the settings screen shows (res/raw/workout_parts.json).
 */
public class WorkoutRepository {

    static final int DEFAULT_PREP_SECONDS = 10;
    static final int DEFAULT_REST_SECONDS = 15;

    private static WorkoutRepository instance;

    private WorkoutItem workout;
    private List<Exercise> workouts;

    public static synchronized WorkoutRepository getInstance() {
        if (instance == null)
            instance = new WorkoutRepository();
        return instance;
    }

    /** Makes the chosen workout the one that runs, from its first exercise. */
    public void setWorkout(WorkoutItem workout) {
        this.workout = workout;
        // Resetting the saved index makes the new workout start at its first exercise instead of
        // the position left by the previous one.
        Preferences.getInstance(BillingState.getInstance().getContext()).saveExerciseIndex(0);
    }

    public List<Exercise> getWorkouts() {
        // Loads only on the first call; later calls return the same list, even one that a parse
        // error left partly filled.
        if (workouts == null) {
            workouts = new ArrayList<>();
            InputStream in = BillingState.getInstance().getContext().getResources().openRawResource(R.raw.workout_parts);
            try {
                // The "\A" delimiter makes the scanner's single token the whole stream, so the
                // entire file is read as one string.
                JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < array.length(); i++) {
                    workouts.add(Exercise.fromJson(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return workouts;
    }

    public List<Exercise> getExercises() {
        return workout == null ? null : workout.exercises;
    }

    public String getTitle() {
        return workout == null ? null : workout.name;
    }

    public int getDefaultPrepSeconds() {
        return workout == null ? DEFAULT_PREP_SECONDS : workout.prepSeconds;
    }

    public int getDefaultRestSeconds() {
        return workout == null ? DEFAULT_REST_SECONDS : workout.restSeconds;
    }

    public int getDefaultRounds() {
        return workout == null ? 1 : workout.rounds;
    }
}
