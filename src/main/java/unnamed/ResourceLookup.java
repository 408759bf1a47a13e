package unnamed;

import android.content.Context;

public class ResourceLookup {

    /** The id of the drawable of that name, or 0 when there is none. */
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
