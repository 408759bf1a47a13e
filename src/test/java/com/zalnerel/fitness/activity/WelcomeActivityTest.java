/*
 * Covers WelcomeActivity: loading and caching the profile name, the time summary from
 * HistoryRepository, the rows and menu items that start other screens, the periodic subscribe
 * prompt, and hiding the ad after a purchase or for premium users. Each test sets state through
 * the BillingState singleton, Preferences and HistoryRepository before launch, and reads started
 * screens back one at a time through nextStarted. Tests not about the prompt call returning first,
 * because a first launch would otherwise start SubscribeActivity and put that intent ahead of the
 * ones under test.
 */
package com.zalnerel.fitness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.zalnerel.fitness.AppTest;
import com.zalnerel.fitness.PaidStore;
import com.zalnerel.fitness.R;

import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BillingState;
import unnamed.DateUtil;
import unnamed.HistoryRepository;
import unnamed.Preferences;

public class WelcomeActivityTest extends AppTest {

    private static String text(WelcomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static BillingState state() {
        return BillingState.getInstance();
    }

    /** A returning user: not the first launch, prompted just now. */
    private static void returning() {
        state().setFirstLaunch(false);
        // A prompt time of now keeps the 21-day interval from running out during the test.
        state().setLastSubscribePrompt(System.currentTimeMillis());
    }

    /**
     * Returns the message of the latest alert dialog; callers use it only after an action that
     * shows one.
     */
    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void showsTheProfileNameFromTheServerAndStoresIt() throws Exception {
        WelcomeActivity a = launch(WelcomeActivity.class);
        // The name arrives asynchronously, so the test polls the title before checking the header
        // text, the stored name and the JSON cached under that user.
        waitFor(() -> "Alex".contentEquals(a.getTitle()));
        assertEquals("Alex", text(a, R.id.title));
        assertEquals("Alex", state().getName());
        assertEquals("{\"data\": [{\"name\": \"Alex\"}]}", Preferences.forUser("Alex").getCachedJson().trim());
    }

    @Test
    public void aCachedProfileIsNotRequestedAgain() throws Exception {
        returning();
        state().setName("Kim");
        Preferences.forUser("Kim").saveJson("{\"data\": [{\"name\": \"Kim\"}]}");
        WelcomeActivity a = launch(WelcomeActivity.class);
        // Nothing is expected to change, so instead of waitFor the test runs the looper twenty
        // times with 20 ms sleeps. That gives about 400 ms of real time for any stray request to
        // land, and the title must still be the cached Kim.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Kim", a.getTitle().toString());
        assertEquals("Kim", text(a, R.id.title));
    }

    @Test
    public void aFailedProfileRequestShowsTheError() throws Exception {
        returning();
        // No profile exists under this name, so the request fails and the activity shows a toast
        // that begins with the error's class name.
        state().setName("nobody");
        launch(WelcomeActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("VolleyError: "));
    }

    @Test
    public void showsTodayTheLongestAndTheTotalTime() throws Exception {
        HistoryRepository history = HistoryRepository.getInstance();
        // 125000 ms is 2 min 5 s, shown as 02m:05s.
        history.getCurrent().addTime(125000);
        history.save();
        WelcomeActivity empty = launch(WelcomeActivity.class);
        assertEquals("02m:05s", text(empty, R.id.time_today_value));

        // Adds a 3725000 ms entry (1 h 2 min 5 s) on the epoch's day, and today's value is
        // unchanged. The middle field shows the longest entry as 01h:02m, dropping seconds once
        // hours appear. The total of 3850000 ms is 1 h 4 min 10 s, shown as 01h:04m.
        history.getEntries().add(0, new unnamed.HistoryEntry(DateUtil.getDayStart(new Date(0)), 3725000));
        WelcomeActivity a = launch(WelcomeActivity.class);
        assertEquals("02m:05s", text(a, R.id.time_today_value));
        assertEquals("01h:02m", text(a, R.id.time_week_value));
        assertEquals("01h:04m", text(a, R.id.time_total_value));
    }

    @Test
    public void withNothingRecordedThePlaceholdersStay() throws Exception {
        WelcomeActivity a = launch(WelcomeActivity.class);
        // With no recorded time, the labels keep their placeholder.
        assertEquals("--", text(a, R.id.time_today_value));
        assertEquals("--", text(a, R.id.time_total_value));
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        returning();
        WelcomeActivity a = launch(WelcomeActivity.class);
        // Unsubscribed, the anchor starts SubscribeActivity and then ChooseWorkout; each
        // nextStarted call takes the next started intent in order.
        a.findViewById(R.id.midele_anchor).performClick();
        assertEquals(SubscribeActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals(ChooseWorkout.class.getName(), nextStarted(a).getComponent().getClassName());
        // Rows and expected screens are paired by index.
        int[] rows = {R.id.settings_row, R.id.share_row, R.id.rating_row, R.id.history_row};
        String[] screens = {NewWorkoutActivity.class.getName(), com.zalnerel.fitness.otherapps.OtherAppsActivity.class.getName(),
                SettingsActivity.class.getName(), com.zalnerel.fitness.activity.history.HistoryCalendarActivity.class.getName()};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            assertEquals(screens[i], nextStarted(a).getComponent().getClassName());
        }
        // Once subscribed, the anchor goes straight to ChooseWorkout, and the final null shows
        // that nothing else was started.
        state().setSubscribed(true);
        a.findViewById(R.id.midele_anchor).performClick();
        assertEquals(ChooseWorkout.class.getName(), nextStarted(a).getComponent().getClassName());
        assertNull(nextStarted(a));
    }

    @Test
    public void theSubscribePromptOpensOnFirstLaunchAndAfter21Days() throws Exception {
        // Without returning, this is a first launch: it opens SubscribeActivity and clears the
        // first-launch flag. A second launch right after does not prompt.
        WelcomeActivity first = launch(WelcomeActivity.class);
        assertEquals(SubscribeActivity.class.getName(), nextStarted(first).getComponent().getClassName());
        assertFalse(state().isFirstLaunch());
        WelcomeActivity second = launch(WelcomeActivity.class);
        assertNull(nextStarted(second));

        // 22 days back is 22 × 24 × 3600 × 1000 = 1900800000 ms, more than 21 days, so the next
        // launch prompts again.
        state().setLastSubscribePrompt(System.currentTimeMillis() - 22L * 24 * 3600 * 1000);
        WelcomeActivity later = launch(WelcomeActivity.class);
        assertEquals(SubscribeActivity.class.getName(), nextStarted(later).getComponent().getClassName());
    }

    @Test
    public void thePurchaseBroadcastHidesTheAd() throws Exception {
        returning();
        WelcomeActivity a = launch(WelcomeActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.adview).getVisibility());
        // The purchase broadcast hides the ad of a started, non-premium activity.
        android.support.v4.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("intent_bought_subscription"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.adview).getVisibility());

        // A second activity, taken through pause, stop and destroy, keeps its ad visible when the
        // broadcast comes, so a destroyed screen no longer reacts to it.
        org.robolectric.android.controller.ActivityController<WelcomeActivity> left = controller(WelcomeActivity.class);
        left.pause().stop().destroy();
        android.support.v4.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("intent_bought_subscription"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, left.get().findViewById(R.id.adview).getVisibility());
    }

    @Test
    public void premiumUsersGetNoAdNoPromptAndNoRemoveAdsItem() throws Exception {
        // Premium means no prompt even on a first launch, no ad and no remove-ads menu item, while
        // the rate item stays.
        state().setPremium(true);
        WelcomeActivity a = launch(WelcomeActivity.class);
        assertNull(nextStarted(a));
        assertEquals(View.GONE, a.findViewById(R.id.adview).getVisibility());
        Menu menu = shadowOf(a).getOptionsMenu();
        assertNull(menu.findItem(R.id.purchase_app));
        assertNotNull(menu.findItem(R.id.menu_rate));
    }

    @Test
    public void menuReportsABugAndRatesTheApp() throws Exception {
        returning();
        WelcomeActivity a = launch(WelcomeActivity.class);
        shadowOf(a).clickMenuItem(R.id.menu_raport_bug);
        Intent chooser = nextStarted(a);
        // The bug report goes through a chooser that wraps a mail intent. The address is the
        // data's scheme-specific part, and the body names the free version and the missing
        // subscription.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Feedback Fitness"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Free Version\nNo Subscription\n"));

        shadowOf(a).clickMenuItem(R.id.menu_rate);
        assertEquals("market://details?id=zz.old.fitness.workout.stretch_12min", nextStarted(a).getDataString());

        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // no activity resolves. The same rate click then takes the error path and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(a).clickMenuItem(R.id.menu_rate);
        assertEquals(a.getString(R.string.error_opening_store), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAdsRunsThePurchaseAndShowsTheUnpaidResult() throws Exception {
        returning();
        WelcomeActivity a = launch(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // At the unpaid store the purchase fails, and the dialog's message starts with Error
        // purchasing.
        shadowOf(a).clickMenuItem(R.id.purchase_app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(message().startsWith("Error purchasing: "));
        assertFalse(state().isPremium());

        // Without a billing helper, the menu item reports that purchasing is not ready instead of
        // starting a purchase.
        WelcomeActivity.setIabHelper(a, null);
        shadowOf(a).clickMenuItem(R.id.purchase_app);
        assertEquals(a.getString(R.string.remove_ads_purchase_not_ready), message());
    }

    @Test
    public void aPaidAdsFreePurchaseTurnsTheAdsOff() throws Exception {
        returning();
        // With purchases going through, remove-ads thanks the user, marks them premium and hides
        // the ad.
        PaidStore.owning();
        WelcomeActivity a = launch(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(a).clickMenuItem(R.id.purchase_app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thank you for upgrading to premium!", message());
        assertTrue(state().isPremium());
        assertEquals(View.GONE, a.findViewById(R.id.adview).getVisibility());
    }

    @Test
    public void anOwnedSubscriptionFoundAtStartTurnsTheAdsOff() throws Exception {
        returning();
        // An owned subscription found during start-up also sets premium and hides the ad, with no
        // menu action.
        PaidStore.owning(SubscribeActivity.SUBSCRIBE_TAG);
        WelcomeActivity a = launch(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(state().isPremium());
        assertEquals(View.GONE, a.findViewById(R.id.adview).getVisibility());
    }
}
