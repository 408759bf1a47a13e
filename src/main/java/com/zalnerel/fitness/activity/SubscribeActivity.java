/*
 * Drives the subscription screen. setupBilling creates the billing helper from the key resource
 * and starts its setup with an InventoryListener. Through BillingHost, queryInventory asks the
 * helper for an asynchronous inventory query whose results go to the shared inventoryListener. The
 * subscribe, restore and close buttons each get their own listener, and onActivityResult passes
 * purchase results to the helper.
 */
package com.zalnerel.fitness.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;

import com.zalnerel.fitness.R;

import unnamed.BillingState;
import unnamed.BillingException;
import unnamed.BillingHelper;
import unnamed.BillingHost;
import unnamed.BuyClickListener;
import unnamed.BillingQueryClickListener;
import unnamed.FinishClickListener;
import unnamed.InventoryListener;
import unnamed.PurchaseFinishedListener;
import unnamed.QueryInventoryListener;
import unnamed.SubscriptionInventoryListener;
import unnamed.SubscriptionPurchaseListener;

public class SubscribeActivity extends AppCompatActivity implements BillingHost {
    public static String SUBSCRIBE_TAG = "subscribe";

    Button subscribeButton;
    Button restoreButton;
    Button closeButton;
    public BillingHelper billingHelper;

    public BillingState preferences = BillingState.getInstance();
    /**
     * The purchase and inventory listeners are created once per activity and receive this
     * activity, so their callbacks can use its helper, its preferences and showErrorDialog.
     */
    public PurchaseFinishedListener purchaseListener = new SubscriptionPurchaseListener(this);
    public QueryInventoryListener inventoryListener = new SubscriptionInventoryListener(this);

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_subscribe);


        // Setup runs before the buttons are wired, so billingHelper is already assigned by the
        // time a button can be clicked.
        setupBilling();

        restoreButton = (Button) findViewById(R.id.subscrition_restore);
        subscribeButton = (Button) findViewById(R.id.subscrition_subscribe);
        closeButton = (Button) findViewById(R.id.subscrition_close);

        subscribeButton.setOnClickListener(new BuyClickListener(this));
        restoreButton.setOnClickListener(new BillingQueryClickListener(this));
        closeButton.setOnClickListener(new FinishClickListener(this));


    }

    private void setupBilling() {

        String base64EncodedPublicKey = getString(R.string.key);

        // With an empty key resource, setup is skipped and billingHelper stays null.
        if (TextUtils.isEmpty(base64EncodedPublicKey))
            return;

        billingHelper = new BillingHelper(this, base64EncodedPublicKey);

        billingHelper.startSetup(new InventoryListener(this));

    }

    @Override
    public void queryInventory() {
        try {
            // A BillingException is caught and dropped, so a failed query produces no callback or
            // message here.
            billingHelper.queryInventoryAsync(inventoryListener);
        } catch (BillingException e) {
        }
    }

    /**
     * Takes a string resource id and shows it in a dialog with a single OK button that just
     * dismisses it.
     */
    public void showErrorDialog(int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(messageId);
        builder.setNeutralButton("OK", null);
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
