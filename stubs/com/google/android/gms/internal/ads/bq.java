/*
 * Stand-in for an ad request of the Google Mobile Ads SDK, a service that is not rebuilt here.
 */
package com.google.android.gms.internal.ads;

import client.AdRequestInfo;

public class bq {

    /**
     * Set on a request of the second kind.
     */
    public boolean r;

    public AdRequestInfo d;
}
