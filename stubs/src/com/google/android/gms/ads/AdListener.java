/*
 * STAND-IN for the Google Mobile Ads listener, which is not served here. No ad ever calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
