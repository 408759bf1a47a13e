/*
 * STAND-IN for the Facebook SDK's app events logger, which is not served here. It logs nothing.
 */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
