/*
 * Reports a failed Volley request on the ChooseWorkout screen as a short toast reading
 * "VolleyError: " plus the error's string form, with the context taken from
 * ChooseWorkout.getContext.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnerel.fitness.activity.ChooseWorkout;

public class ChooseWorkoutErrorHandler implements Response.ErrorListener{
    final ChooseWorkout activity;

    public ChooseWorkoutErrorHandler(ChooseWorkout chooseWorkout) {
        activity = chooseWorkout;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(ChooseWorkout.getContext(activity), "VolleyError: " + error, Toast.LENGTH_SHORT).show();
    }
}
