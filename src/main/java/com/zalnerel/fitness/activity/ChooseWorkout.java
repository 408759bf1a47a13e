/*
 * Fetches the workout list when the activity is created. If the config_workout_cdn_url string
 * resource is anything but "-1", the list comes from that URL through the handler classes;
 * otherwise it comes from the Api's default workout request through the listener classes. In both
 * paths the activity passes itself to the callbacks, which can reach its public fields and,
 * through getContext, its context. The request runs on a queue this activity owns and stops in
 * onDestroy.
 */
package com.zalnerel.fitness.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zalnerel.fitness.R;

import java.util.ArrayList;

import org.json.JSONException;

import unnamed.Api;
import unnamed.ChooseWorkoutErrorHandler;
import unnamed.ChooseWorkoutErrorListener;
import unnamed.ChooseWorkoutResponseHandler;
import unnamed.ChooseWorkoutResponseListener;
import unnamed.HistoryRequest;
import unnamed.WorkoutItem;

public class ChooseWorkout extends AppCompatActivity {
    private Context context;
    private RequestQueue requestQueue;
    public ListView workoutList;
    public ArrayList<WorkoutItem> workouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.choose_workout);
        setTitle("Choose your workout:");

        context = this;


        workoutList = (ListView) findViewById(R.id.workout_container);

        try {
            // "-1" in the config resource means no custom URL; a JSONException on the URL path is
            // only printed, so no request is queued and workouts stays an empty list.
            if (!getString(R.string.config_workout_cdn_url).equals("-1")) {
                loadWorkoutsFrom(getString(R.string.config_workout_cdn_url));
            } else {
                loadWorkouts();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void loadWorkouts() {
        workouts = new ArrayList<>();


        // The queue is created on first use and kept, so repeated loads share one queue, the one
        // that onDestroy stops.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        Api api = Api.getInstance();

        HistoryRequest req = api.requestWorkouts(new ChooseWorkoutResponseListener(ChooseWorkout.this),
                new ChooseWorkoutErrorListener(ChooseWorkout.this));

        requestQueue.add(req);


    }

    public void loadWorkoutsFrom(String url) throws JSONException {
        workouts = new ArrayList<>();


        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

        Api api = Api.getInstance();

        HistoryRequest req = api.requestWorkoutsFrom(url, new ChooseWorkoutResponseHandler(ChooseWorkout.this),
                new ChooseWorkoutErrorHandler(ChooseWorkout.this));

        requestQueue.add(req);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null)
            requestQueue.stop();
    }

    /**
     * Static accessor so the callback classes can read the private context.
     */
    public static Context getContext(ChooseWorkout a) {
        return a.context;
    }
}
