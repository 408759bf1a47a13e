package unnamed;

import com.android.volley.Response;
import com.zalnerel.fitness.activity.ReplaceActivity;

import org.json.JSONObject;

/**
 * This listens for a JSON response and hands it to the {@link ReplaceActivity}
 */
public class ReplaceResponseListener implements Response.Listener {
    final ReplaceActivity activity;// activity to listen for

    public ReplaceResponseListener(ReplaceActivity destination) {
        this.activity = destination;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject)o;
        handleResponse(response);
    }

    /**
     * Applies the received JSON object and stores its text
     * @param response the received JSON object
     */
    public void handleResponse(JSONObject response) {
        ReplaceActivity.applyResponse(this.activity, response);
        ReplaceActivity.getResponseCache(activity).setCachedResponse(response.toString());
    }
}
