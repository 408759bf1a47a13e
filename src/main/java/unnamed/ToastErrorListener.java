/*
 * Volley error callback that reports any failed request as a short toast. The toast reads
 * "VolleyError: " followed by the error's string form and is shown in the welcome activity's
 * context.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnerel.fitness.activity.WelcomeActivity;

public class ToastErrorListener implements Response.ErrorListener {
    final WelcomeActivity activity;

    public ToastErrorListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(WelcomeActivity.getContext(activity), "VolleyError: " + error, Toast.LENGTH_SHORT)
                .show();
    }
}
