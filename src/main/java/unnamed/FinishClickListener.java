/*
 * Closes the subscribe screen on click by finishing the activity, without touching billing state.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SubscribeActivity;

public class FinishClickListener implements View.OnClickListener{
    final SubscribeActivity activity;

    public FinishClickListener(SubscribeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
