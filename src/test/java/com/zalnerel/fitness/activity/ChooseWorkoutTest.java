/*
 * Tests the workout-list screen against StandInServer. It checks the rows loaded, what choosing a
 * row stores and starts, that the screen's Volley NetworkDispatcher threads end once it is
 * destroyed, and the error toast shown when the request can't get through. Every test first waits
 * in loadedList for the adapter, because the answer comes back on another thread.
 */
package com.zalnerel.fitness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.zalnerel.fitness.AppTest;
import com.zalnerel.fitness.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.WorkoutRepository;

public class ChooseWorkoutTest extends AppTest {

    private static ListView loadedList(ChooseWorkout a) throws Exception {
        waitFor(() -> a.workoutList.getAdapter() != null);
        return a.workoutList;
    }

    @Test
    public void listsTheServersWorkouts() throws Exception {
        ListView list = loadedList(launch(ChooseWorkout.class));
        assertEquals(2, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.workout_name);
        assertEquals("Full body", name.getText().toString());
    }

    @Test
    public void choosingAWorkoutRunsItFromItsFirstExercise() throws Exception {
        ChooseWorkout a = launch(ChooseWorkout.class);
        ListView list = loadedList(a);
        // Saves exercise index 2 before choosing, so the checks below show that choosing starts at
        // the first exercise of round 1 and not at the saved place.
        unnamed.Preferences.forUser(null).saveExerciseIndex(2);
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(NewWorkoutActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("Full body", WorkoutRepository.getInstance().getTitle());
        NewWorkoutActivity workout = launch(NewWorkoutActivity.class);
        assertEquals("Squats - 00:40", ((TextView) workout.findViewById(R.id.exerciseName)).getText().toString());
        assertEquals("1/3", ((TextView) workout.findViewById(R.id.roundText)).getText().toString());
    }

    @Test
    public void leavingStopsTheRequestThreads() throws Exception {
        // The count is compared with its value before launch rather than with zero, so dispatcher
        // threads already running don't affect the result.
        long before = requestThreads();
        org.robolectric.android.controller.ActivityController<ChooseWorkout> c = controller(ChooseWorkout.class);
        loadedList(c.get());
        assertTrue(requestThreads() > before);
        c.pause().stop().destroy();
        // Dispatcher threads end asynchronously after destroy, so the test waits instead of
        // checking at once.
        waitFor(() -> requestThreads() == before);
    }

    private static long requestThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof com.android.volley.NetworkDispatcher && t.isAlive()).count();
    }

    @Test
    public void withTheServerDownTheErrorIsShown() throws Exception {
        String port = System.getProperty("https.proxyPort");
        // Points the HTTPS proxy port at 1 so the request fails; finally puts the old value back
        // for later tests.
        System.setProperty("https.proxyPort", "1");
        try {
            launch(ChooseWorkout.class);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("VolleyError: "));
        } finally {
            System.setProperty("https.proxyPort", port);
        }
    }
}
