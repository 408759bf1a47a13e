package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnerel.fitness.activity.ChooseWorkout;
import com.zalnerel.fitness.activity.SubscribeActivity;
import com.zalnerel.fitness.activity.WelcomeActivity;

/**
 * The listener that fires on a Continue button click in the {@link WelcomeActivity}
 */
public class ContinueClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    /**
     * Constructs a new listener for a Continue button click
     * @param activity the activity target
     */
    public ContinueClickListener(WelcomeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(!WelcomeActivity.getSubscriptionState(activity).hasSubscription()) {
            activity.startActivity(new Intent(WelcomeActivity.getAppContext(activity), ChooseWorkout.class));
            activity.startActivity(new Intent(WelcomeActivity.getAppContext(activity), SubscribeActivity.class));
        } else {
            activity.startActivity(new Intent(WelcomeActivity.getAppContext(activity), ChooseWorkout.class));
        }
    }
}
