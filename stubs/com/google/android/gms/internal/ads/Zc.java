/*
 * Stand-in for the background executor of the Google Mobile Ads SDK, a service that is not
 * rebuilt here.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Zc {

    private Zc() {
    }

    /**
     * One daemon thread that runs tasks in the order they come.
     */
    public static final Executor a = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "ad-background");
        thread.setDaemon(true);
        return thread;
    });
}
