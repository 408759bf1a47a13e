/*
 * Click handler that launches the other-apps screen, using the held welcome activity as both the
 * Intent's context and the starter; the clicked view is unused.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnerel.fitness.activity.WelcomeActivity;
import com.zalnerel.fitness.otherapps.OtherAppsActivity;

public class OtherAppsClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    public OtherAppsClickListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OtherAppsActivity.class);
        activity.startActivity(intent);
    }
}
