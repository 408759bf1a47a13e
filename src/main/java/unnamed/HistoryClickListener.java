/*
 * Click handler that opens the history calendar screen. The held welcome activity serves as both
 * the Intent's context and the starter, and the clicked view is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnerel.fitness.activity.WelcomeActivity;
import com.zalnerel.fitness.activity.history.HistoryCalendarActivity;

public class HistoryClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    public HistoryClickListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HistoryCalendarActivity.class);
        activity.startActivity(intent);
    }
}
