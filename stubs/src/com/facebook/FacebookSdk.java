/*
 * STAND-IN for the Facebook SDK, whose package is not served in a usable form here. It does
 * nothing.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
