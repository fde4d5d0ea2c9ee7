/*
 * Stand-in for the event reporter of the Google Mobile Ads SDK, a service that is not rebuilt
 * here: it writes each event to the log.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;
import android.util.Pair;

import java.util.Arrays;

public class Gk {

    public void report(String event, Pair[] pairs) {
        Log.i("AdEvents", event + " " + Arrays.toString(pairs));
    }
}
