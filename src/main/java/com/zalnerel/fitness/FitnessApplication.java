/*
 * Keeps a static reference to the application and sets up the process-wide services in onCreate:
 * the Firebase context, the BillingState store, the Facebook SDK with app-event logging, and two
 * Volley request queues. Other code reaches them through getInstance, getRequestQueue and
 * getTracker, so these return null until onCreate has run.
 */
package com.zalnerel.fitness;

import android.support.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.firebase.client.Firebase;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import unnamed.BillingState;

public class FitnessApplication extends MultiDexApplication {

    /**
     * Set in onCreate and never cleared, so it holds the one application object for the life of
     * the process.
     */
    private static FitnessApplication instance;

    private RequestQueue imageRequestQueue;
    private RequestQueue requestQueue;
    private Tracker tracker;

    // Data store
    private BillingState dataStore;


    public static FitnessApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;


        Firebase.setAndroidContext(this);

        dataStore = BillingState.getInstance(this);

        FacebookSdk.sdkInitialize(getApplicationContext());

        AppEventsLogger.activateApp(this);

        requestQueue = Volley.newRequestQueue(this);
        imageRequestQueue = Volley.newRequestQueue(this);
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Builds the analytics tracker on the first call and returns the same one after; synchronized
     * so two first calls cannot both create a tracker.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.app_tracker);
            analytics.enableAutoActivityReports(this);
        }
        return tracker;
    }

}
