/*
 * Fills the ChooseWorkout list from a Volley response. The response is turned into text and parsed
 * as a JSON object, and each element of its "data" array becomes a WorkoutItem appended to
 * activity.workouts. A new WorkoutAdapter over that list is then set on activity.workoutList.
 */
package unnamed;

import com.android.volley.Response;
import com.zalnerel.fitness.activity.ChooseWorkout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseWorkoutResponseListener implements Response.Listener{

    final ChooseWorkout activity;

    public ChooseWorkoutResponseListener(ChooseWorkout chooseWorkout) {
        activity = chooseWorkout;
    }
    @Override
    public void onResponse(Object json) {

        if (json != null) {
            try {
                JSONObject jRoot = new JSONObject(String.valueOf(json));
                JSONArray jArray = jRoot.getJSONArray("data");
                // Items are appended to what the list already holds. If parsing fails partway, the
                // items added so far stay in the list but no adapter is set.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jExercise = jArray.getJSONObject(i);
                    WorkoutItem item = new WorkoutItem(jExercise);
                    activity.workouts.add(item);
                }

                WorkoutAdapter adapter = new WorkoutAdapter(ChooseWorkout.getContext(activity), activity.workouts);
                activity.workoutList.setAdapter(adapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
