/*
 * Builds GET requests to the app's server as HistoryRequest objects. Callers get the request back
 * and must queue it themselves, because nothing here sends it. Each address is the api_base_url
 * string plus a path, so the base must end with a slash.
 */
package unnamed;

import android.net.Uri;

import com.android.volley.Response;
import com.zalnerel.fitness.FitnessApplication;
import com.zalnerel.fitness.R;

/** Requests to the app's server; its base address is the api_base_url setting. */
public class Api {

    /**
     * Created once when the class loads; it holds no state of its own.
     */
    private static final Api instance = new Api();

    public static Api getInstance() {
        return instance;
    }

    private String baseUrl() {
        return FitnessApplication.getInstance().getString(R.string.api_base_url);
    }

    public HistoryRequest requestWorkouts(Response.Listener listener, Response.ErrorListener errorListener) {
        return requestWorkoutsFrom(baseUrl() + "workout/list.json", listener, errorListener);
    }

    public HistoryRequest requestWorkoutsFrom(String url, Response.Listener listener, Response.ErrorListener errorListener) {
        return new HistoryRequest(url, listener, errorListener);
    }

    public HistoryRequest requestProfile(String name, Response.Listener listener, Response.ErrorListener errorListener) {
        // Uri.encode escapes the name so it fits in a path segment, so "a b" becomes "a%20b".
        return new HistoryRequest(baseUrl() + "profile/" + Uri.encode(name) + ".json", listener, errorListener);
    }
}
