/*
 * STAND-IN for a Google Analytics tracker, which is not served here. It sends nothing.
 */
package com.google.android.gms.analytics;

public class Tracker {
}
