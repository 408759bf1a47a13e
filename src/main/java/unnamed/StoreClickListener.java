/*
 * On a click, opens the stored address with an ACTION_VIEW intent started from the given activity.
 * When no installed app can handle the intent, the exception is caught and a short error toast is
 * shown instead.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalnerel.fitness.R;

/** Opens a store link. */
public class StoreClickListener implements View.OnClickListener {

    final Activity activity;
    final String url;

    public StoreClickListener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        try {
            // Uri.parse does not check the address; a bad one surfaces only as no app handling it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastMaker.make(activity, R.string.error_opening_store).show();
        }
    }
}
