/*
 * Reads one workout from JSON. When keys are missing it uses WorkoutRepository's defaults of 10
 * prep and 15 rest seconds and one round. Each entry of "exercises" becomes an Exercise or a
 * CircuitWorkout by its type, and a missing array leaves the list empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** One workout of the list that ChooseWorkout loads: its name, timings and exercises. */
public class WorkoutItem {

    public final String name;
    public final int prepSeconds;
    public final int restSeconds;
    public final int rounds;
    public final List<Exercise> exercises = new ArrayList<>();

    public WorkoutItem(JSONObject json) {
        name = json.optString("name");
        prepSeconds = json.optInt("prep", WorkoutRepository.DEFAULT_PREP_SECONDS);
        restSeconds = json.optInt("rest", WorkoutRepository.DEFAULT_REST_SECONDS);
        rounds = json.optInt("rounds", 1);
        JSONArray array = json.optJSONArray("exercises");
        for (int i = 0; array != null && i < array.length(); i++) {
            exercises.add(Exercise.fromJson(array.optJSONObject(i)));
        }
    }

    @Override
    public String toString() {
        // The name is the text form, which list views show when they fall back to toString.
        return name;
    }
}
