/*
 * Runnable capturing a reporter, an event and pairs in final fields; run passes the event and
 * pairs to reporter.report, once per run call.
 */
package tasks;

import android.util.Pair;

import com.google.android.gms.internal.ads.Gk;

/**
 * Reports an event and its pairs to the reporter it was given.
 */
public class ReportTask implements Runnable {

    private final Gk reporter;
    private final String event;
    private final Pair[] pairs;

    /**
     * kind is the task's kind; 4, a report, is the only one.
     */
    public ReportTask(Gk reporter, String event, Pair[] pairs, int kind) {
        this.reporter = reporter;
        this.event = event;
        this.pairs = pairs;
    }

    @Override
    public void run() {
        reporter.report(event, pairs);
    }
}
