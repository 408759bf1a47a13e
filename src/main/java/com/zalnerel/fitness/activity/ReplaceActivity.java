/*
 * Shows an app's title, subtitle, icon and store link taken from a JSON response. A response
 * cached in BillingState is shown at once when it parses, and then a Volley request to the url
 * from the intent is queued on the application's shared queue. ReplaceResponseListener and
 * ReplaceErrorListener receive the result and reach back through applyResponse and
 * getResponseCache.
 */
package com.zalnerel.fitness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.zalnerel.fitness.FitnessApplication;
import com.zalnerel.fitness.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfo;
import unnamed.BillingState;
import unnamed.ImageLoadTask;
import unnamed.ReplaceErrorListener;
import unnamed.ReplaceResponseListener;
import unnamed.StoreClickListener;

public class ReplaceActivity extends Activity {

    private BillingState session = BillingState.getInstance();


    JSONObject response;

    private AppInfo appInfo;
    TextView titleText, subtitleText;
    ImageView iconView, storeButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.replace);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        titleText = (TextView) findViewById(R.id.title);
        subtitleText = (TextView) findViewById(R.id.subtitle);
        iconView = (ImageView) findViewById(R.id.icon);
        storeButton = (ImageView) findViewById(R.id.btn_store);

        String rawResponse = session.getCachedResponse();

        // An empty or missing cache skips the immediate display, and a parse error is only
        // printed; in both cases response stays null.
        if (!TextUtils.isEmpty(rawResponse)) {
            try {
                response = new JSONObject(rawResponse);
                showAppInfo(response);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // response is the request body: Volley sends a GET when it is null and a POST with the
        // cached JSON when it is not.
        JsonObjectRequest req = new JsonObjectRequest(url, response,
                new ReplaceResponseListener(ReplaceActivity.this),
                new ReplaceErrorListener(ReplaceActivity.this));

        FitnessApplication.getInstance().getRequestQueue().add(req);
    }

    private void showAppInfo(JSONObject response) {
        // A null response is ignored, so applyResponse can pass one safely through to here.
        if (response == null)
            return;
        appInfo = new AppInfo(response);
        titleText.setText(appInfo.title);

        subtitleText.setText(appInfo.subtitle);

        // The store link is built from the package name, and ImageLoadTask loads the icon in the
        // background from the image path plus iconName.
        String marketUrl = "https://play.google.com/store/apps/details?id=" + appInfo.packageName;

        storeButton.setOnClickListener(new StoreClickListener(ReplaceActivity.this, marketUrl));

        String iconUrl = "http://www.fitness-api.example/api/NewApps/android/Images/";
        new ImageLoadTask(iconView, this, appInfo.iconName).execute(
                iconUrl + appInfo.iconName
        );
    }

    public static void applyResponse(ReplaceActivity a, JSONObject response) {
        a.showAppInfo(response);
    }

    public static BillingState getResponseCache(ReplaceActivity a) {
        return a.session;
    }
}
