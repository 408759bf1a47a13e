package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastMaker {

    /** A short toast of a string resource. */
    public static Toast make(Context context, int messageId) {
        return Toast.makeText(context, messageId, Toast.LENGTH_SHORT);
    }
}
