package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.zalnerel.fitness.activity.ReplaceActivity;
import com.zalnerel.fitness.activity.StartActivity;
import com.zalnerel.fitness.activity.WelcomeActivity;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The asynchronous task that checks whether a URL answers and opens the next screen
 */
public class UrlCheckTask extends AsyncTask {
    final StartActivity activity;

    public UrlCheckTask(StartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Object doInBackground(Object[] params) {
        return isUrlReachable((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        openNextScreen((Boolean) result);
    }

    /**
     * This checks whether a URL answers a HEAD request with HTTP 200.
     *
     * @return true when the server answered with HTTP 200
     **/
    protected Boolean isUrlReachable(String... urls) {
        // define the status here
        Boolean status;
        try {
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection con = (HttpURLConnection) new URL(urls[0]).openConnection();
            con.setRequestMethod("HEAD");
            System.out.println(con.getResponseCode());
            status = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            con.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            status = false;
        }
        return status;
    }

    protected void openNextScreen(Boolean status) {
        if (status) {
            // open the replace screen
            activity.nextIntent = new Intent(activity.getApplicationContext(), ReplaceActivity.class);
            // pass the url on
            activity.nextIntent.putExtra("url", activity.url);
            activity.startActivity(activity.nextIntent);
        } else {
            activity.nextIntent = new Intent(activity.getApplicationContext(), WelcomeActivity.class);
            activity.startActivity(activity.nextIntent);
        }
    }

}
