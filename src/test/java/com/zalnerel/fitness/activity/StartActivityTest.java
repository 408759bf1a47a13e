/*
 * Checks where StartActivity routes: to the welcome screen when the server's promo flag is off,
 * and to ReplaceActivity with the promo address in its url extra when it is on.
 */
package com.zalnerel.fitness.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zalnerel.fitness.AppTest;

import org.junit.Test;

public class StartActivityTest extends AppTest {

    @Test
    public void withoutPromoTheHomeScreenOpens() throws Exception {
        StartActivity start = launch(StartActivity.class);
        Intent[] next = new Intent[1];
        // The next intent may be started by the activity or through the application, so both are
        // polled. The one-element array lets the lambda hand the intent out.
        waitFor(() -> (next[0] = nextStarted(start)) != null || (next[0] = nextStartedOfApp()) != null);
        assertEquals(WelcomeActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void withPromoThePromoScreenOpensWithItsAddress() throws Exception {
        server.promo = true;
        StartActivity start = launch(StartActivity.class);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(start)) != null || (next[0] = nextStartedOfApp()) != null);
        assertEquals(ReplaceActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("https://www.workouts.example/api/NewApps/android/com.zalnerel.fitness.json",
                next[0].getStringExtra("url"));
    }
}
