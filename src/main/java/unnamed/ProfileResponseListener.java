/*
 * Handles a Volley profile response. The raw text is kept on the welcome activity and saved to
 * profile storage, then parsed as JSON so the first "data" entry's name fills the profile, title
 * and name view.
 */
package unnamed;

import com.android.volley.Response;
import com.zalnerel.fitness.activity.WelcomeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileResponseListener implements Response.Listener {
    final WelcomeActivity activity;

    public ProfileResponseListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (response != null) {
            activity.profileJson = String.valueOf(response);
            WelcomeActivity.getProfileStorage(activity).saveJson(String.valueOf(response));
            // The raw text is stored before parsing, so a malformed body or an empty "data" array
            // (get(0) then throws JSONException) leaves it saved while the name stays as it was.
            try {
                JSONObject profile = new JSONObject(String.valueOf(response));
                JSONArray array = profile.getJSONArray("data");
                JSONObject firstResult = (JSONObject) array.get(0);
                WelcomeActivity.getProfile(activity).setName(firstResult.optString("name"));
                activity.setTitle(WelcomeActivity.getProfile(activity).getName());
                WelcomeActivity.getNameView(activity).setText(WelcomeActivity.getProfile(activity).getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
