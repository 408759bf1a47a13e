/*
 * Click handler that starts the new-workout screen from the held welcome activity; it does not
 * look at which view was clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnerel.fitness.activity.NewWorkoutActivity;
import com.zalnerel.fitness.activity.WelcomeActivity;

public class NewWorkoutClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    public NewWorkoutClickListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, NewWorkoutActivity.class);
        activity.startActivity(i);
    }
}
