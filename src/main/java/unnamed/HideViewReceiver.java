/*
 * Hides the workout activity's adView whenever a broadcast arrives, setting it to GONE so it no
 * longer takes layout space; the intent's contents are not examined.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalnerel.fitness.activity.NewWorkoutActivity;

public class HideViewReceiver extends BroadcastReceiver {
    final NewWorkoutActivity activity;

    public HideViewReceiver(NewWorkoutActivity newWorkoutActivity) {
        activity = newWorkoutActivity;

    }
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.adView.setVisibility(View.GONE);
    }
}
