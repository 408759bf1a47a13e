package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnerel.fitness.activity.ReplaceActivity;

/**
 * The error listener for replace requests; errors are ignored
 */
public class ReplaceErrorListener implements Response.ErrorListener {
    final ReplaceActivity activity; // the activity to listen for

    public ReplaceErrorListener(ReplaceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
