/*
 * Exercises SubscribeActivity against the billing store. open registers a receiver for the
 * purchase broadcast, launches the screen and runs the looper so billing setup finishes. Each test
 * then clicks a button and checks the dialog message, BillingState and whether the activity
 * finishes. Without PaidStore, a subscribe attempt ends in the purchase error; PaidStore.owning
 * with the subscription tag is found as already owned at open, and owning with no arguments lets a
 * purchase complete.
 */
package com.zalnerel.fitness.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.zalnerel.fitness.AppTest;
import com.zalnerel.fitness.PaidStore;
import com.zalnerel.fitness.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.BillingState;

public class SubscribeActivityTest extends AppTest {

    /**
     * Collects every purchase broadcast; the tests expect exactly one when a subscription is found
     * or bought.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    private SubscribeActivity open() {
        // Registered before launch, so a broadcast sent while the activity starts up is still
        // caught.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("intent_bought_subscription"));
        SubscribeActivity a = launch(SubscribeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Null until some alert dialog has been shown, which lets tests assert that none appeared.
     */
    private static String message() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Idles the looper after the click so that dialogs and billing callbacks queued by it have
     * run.
     */
    private static void click(SubscribeActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setupQueriesTheUnpaidStoreAndStays() {
        SubscribeActivity a = open();
        assertNull(message());
        assertFalse(a.isFinishing());
        // Restoring at the unpaid store finds nothing and shows no dialog.
        click(a, R.id.subscrition_restore);
        assertNull(message());
        assertFalse(BillingState.getInstance().hasSubscription());
    }

    @Test
    public void subscribingAtTheUnpaidStoreShowsTheError() {
        SubscribeActivity a = open();
        assertEquals("Subscribe", ((android.widget.Button) a.findViewById(R.id.subscrition_subscribe)).getText().toString());
        click(a, R.id.subscrition_subscribe);
        assertEquals(a.getString(R.string.error_purchase), message());
        assertFalse(BillingState.getInstance().hasSubscription());
        assertFalse(a.isFinishing());
    }

    @Test
    public void closeCloses() {
        SubscribeActivity a = open();
        click(a, R.id.subscrition_close);
        assertTrue(a.isFinishing());
    }

    @Test
    public void anOwnedSubscriptionIsFoundAtOpen() throws Exception {
        PaidStore.owning(SubscribeActivity.SUBSCRIBE_TAG);
        SubscribeActivity a = open();
        // An owned subscription is reported, stored in BillingState, broadcast once and closes the
        // screen, all from open alone.
        assertEquals(a.getString(R.string.already_bought_subscription), message());
        assertTrue(BillingState.getInstance().hasSubscription());
        assertEquals(1, broadcasts.size());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPaidSubscriptionIsBought() throws Exception {
        PaidStore.owning();
        SubscribeActivity a = open();
        assertFalse(a.isFinishing());
        click(a, R.id.subscrition_subscribe);
        assertEquals(a.getString(R.string.purchase_done), message());
        assertTrue(BillingState.getInstance().hasSubscription());
        assertEquals(1, broadcasts.size());
        assertTrue(a.isFinishing());
    }
}
