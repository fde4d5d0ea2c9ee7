/*
 * Stand-in for the flag keys of the Google Mobile Ads SDK, a service that is not rebuilt here.
 */
package com.google.android.gms.internal.ads;

public final class S6_2 {

    private S6_2() {
    }

    /**
     * The key of the flag under which events are reported.
     */
    public static final String w6 = "report_events";
}
