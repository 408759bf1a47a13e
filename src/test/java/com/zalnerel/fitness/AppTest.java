package com.zalnerel.fitness;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;
import unnamed.HistoryRepository;
import unnamed.WorkoutRepository;

/**
 * What the host does around the app in every test: the stand-in server, Fresco's test mode, and
 * fresh singletons for each test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StandInServer server;

    @Before
    public void setUpHost() throws Exception {
        if (server == null)
            server = StandInServer.start(StandInServer.defaultDataDir());
        server.promo = false;
        for (Class<?> type : new Class<?>[]{HistoryRepository.class, WorkoutRepository.class}) {
            java.lang.reflect.Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        PaidStore.install(new com.android.vending.billing.InAppBillingStore());
        SoLoader.setInTestMode();
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Puts workout n of the stand-in server's list into WorkoutRepository, as choosing it does. */
    protected static void chooseWorkout(int n) throws Exception {
        String list = new String(java.nio.file.Files.readAllBytes(
                new java.io.File(StandInServer.defaultDataDir(), "workout/list.json").toPath()));
        WorkoutRepository.getInstance().setWorkout(
                new unnamed.WorkoutItem(new org.json.JSONObject(list).getJSONArray("data").getJSONObject(n)));
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> ActivityController<T> controller(Class<T> type) {
        return Robolectric.buildActivity(type).setup();
    }

    /** The next screen that the activity started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Intent nextStartedOfApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
