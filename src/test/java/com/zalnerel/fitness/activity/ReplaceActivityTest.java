/*
 * Tests the promo screen, opened with the promo address as its "url" extra. With server.promo on,
 * it loads title, subtitle and icon, stores the answer as BillingState's cached response, and its
 * store button starts a VIEW intent for the promoted package. With a cached answer, the screen
 * shows it before any request returns, and it keeps it when the request, made with server.promo
 * left false by setUpHost, brings nothing new.
 */
package com.zalnerel.fitness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnerel.fitness.AppTest;
import com.zalnerel.fitness.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.BillingState;

public class ReplaceActivityTest extends AppTest {

    /**
     * Handed to the activity as the "url" extra that the promo is requested from.
     */
    private static final String URL = "https://www.workouts.example/api/NewApps/android/com.zalnerel.fitness.json";

    private static ReplaceActivity open() {
        return Robolectric.buildActivity(ReplaceActivity.class, new Intent().putExtra("url", URL)).setup().get();
    }

    private static String text(ReplaceActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePromotedAppStoresItAndOpensItsStorePage() throws Exception {
        server.promo = true;
        ReplaceActivity a = open();
        waitFor(() -> text(a, R.id.title).length() > 0 && ((ImageView) a.findViewById(R.id.icon)).getDrawable() != null);
        assertEquals("Morning Yoga", text(a, R.id.title));
        assertEquals("Our new app: fifteen minutes of yoga every morning.", text(a, R.id.subtitle));
        // The raw answer is kept in BillingState so a later opening can show it at once.
        assertTrue(BillingState.getInstance().getCachedResponse().contains("zz.old.fitness.yoga"));

        a.findViewById(R.id.btn_store).performClick();
        Intent store = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=zz.old.fitness.yoga", store.getDataString());
    }

    @Test
    public void aCachedPromoShowsAtOnceAndAFailedRequestLeavesIt() throws Exception {
        BillingState.getInstance().setCachedResponse(
                "{\"title\": \"Cached\", \"subtitle\": \"From before\", \"packageName\": \"p\", \"iconName\": \"yoga.png\"}");
        ReplaceActivity a = open();
        // Shown straight from the cache, before the looper has run.
        assertEquals("Cached", text(a, R.id.title));
        // With no condition to wait for, the looper runs 20 times with 20 ms sleeps, about 0.4 s,
        // giving the request time to come back before the texts are checked again.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Cached", text(a, R.id.title));
        assertEquals("From before", text(a, R.id.subtitle));
    }
}
