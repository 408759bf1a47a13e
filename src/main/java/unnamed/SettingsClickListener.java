/*
 * Click handler that opens the settings screen, starting it from the held welcome activity, which
 * also serves as the Intent's context; the clicked view is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;
import com.zalnerel.fitness.activity.WelcomeActivity;

public class SettingsClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    public SettingsClickListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }
}
