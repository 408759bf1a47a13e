/*
 * Forwards each click on its view to NewWorkoutActivity.handleActionClick for the held activity;
 * the clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.NewWorkoutActivity;

public class NewWorkoutActionListener implements View.OnClickListener{
    final NewWorkoutActivity activity;

    public NewWorkoutActionListener(NewWorkoutActivity newWorkoutActivity) {
        activity = newWorkoutActivity;
    }
    @Override
    public void onClick(View v) {
        NewWorkoutActivity.handleActionClick(activity);
    }
}
