/*
 * Ends the workout activity once an ad is dismissed: onAdClosed runs the base AdListener behaviour
 * first, then calls finish().
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.zalnerel.fitness.activity.NewWorkoutActivity;

public class NewWorkoutAdCloseListener extends AdListener {
    final NewWorkoutActivity activity;

    public NewWorkoutAdCloseListener(NewWorkoutActivity newWorkoutActivity) {
        activity = newWorkoutActivity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.finish();
    }
}
