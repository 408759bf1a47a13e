/*
 * Broadcast receiver that sets the welcome activity's hideable view to GONE, which also frees its
 * layout space, on every intent it receives; the intent's action and extras are not checked.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalnerel.fitness.activity.WelcomeActivity;

public class ViewHidingReceiver extends BroadcastReceiver {
    final WelcomeActivity activity;

    public ViewHidingReceiver(final WelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WelcomeActivity.getHideableView(activity)
                .setVisibility(View.GONE);
    }
}
