/*
 * Opens the private "fitness" SharedPreferences file. Each getInstance builds a new helper, but
 * Context.getSharedPreferences returns the same object for the same name within a process, so
 * every caller shares one store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Hands out the app's one SharedPreferences file. */
public class PreferencesHelper {

    private final SharedPreferences preferences;

    private PreferencesHelper(Context context) {
        preferences = context.getSharedPreferences("fitness", Context.MODE_PRIVATE);
    }

    public static PreferencesHelper getInstance(Context context) {
        return new PreferencesHelper(context);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
