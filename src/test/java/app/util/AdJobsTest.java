/*
 * Robolectric tests of AppUtils' ad helpers: getRequestType on requests built from three inputs,
 * executeAsync's flag-gated reporting, and how requester and query info types are read from
 * Bundles and mapped to strings.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;

import client.AdRequestInfo;
import client.ClientSettings;
import client.RequestExtra;

import com.google.android.gms.internal.ads.Gk;
import com.google.android.gms.internal.ads.S6_2;
import com.google.android.gms.internal.ads.Zc;
import com.google.android.gms.internal.ads.bq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * J10, J13 and J14: ad request types and event reports.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * ClientSettings.instance is static, so a flag put by one test would otherwise still be set in
     * the next.
     */
    @After
    public void clearFlags() {
        ClientSettings.instance.flags.clear();
    }

    /**
     * Builds a request from the three inputs; the test below varies only these to reach each
     * result.
     */
    private static int requestType(boolean r, RequestExtra extra, String string) {
        bq request = new bq();
        request.r = r;
        request.d = new AdRequestInfo();
        request.d.requestExtra = extra;
        request.d.requestString = string;
        return AppUtils.getRequestType(request);
    }

    @Test
    public void getRequestTypeGivesEachOfItsFiveResults() {
        // Nothing set gives 1; r true with both set gives 2; the extra alone 3; the string alone
        // 4; both without r 5.
        assertEquals(1, requestType(false, null, null));
        assertEquals(2, requestType(true, new RequestExtra(), "s"));
        assertEquals(3, requestType(false, new RequestExtra(), null));
        assertEquals(4, requestType(false, null, "s"));
        assertEquals(5, requestType(false, new RequestExtra(), "s"));
    }

    /**
     * Submits one report with the pair slot=top, then queues a latch countdown behind it.
     */
    private static void reportAndWait() throws InterruptedException {
        AppUtils.executeAsync(new Gk(), "ad_loaded", Pair.create("slot", "top"));
        // The executor runs one task at a time in order, so the report is done once this runs.
        CountDownLatch done = new CountDownLatch(1);
        Zc.a.execute(done::countDown);
        // Waiting at most five seconds makes a stuck executor fail the test instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void executeAsyncReportsOnlyWhileTheFlagIsOn() throws InterruptedException {
        ClientSettings.instance.flags.put(S6_2.w6, false);
        reportAndWait();
        // With the flag false nothing is logged under AdEvents.
        assertTrue(ShadowLog.getLogsForTag("AdEvents").isEmpty());

        ClientSettings.instance.flags.put(S6_2.w6, true);
        reportAndWait();
        // Once the flag is true, the log line is the event name, a space and the pairs printed as
        // an array.
        assertEquals("ad_loaded [Pair{slot top}]", ShadowLog.getLogsForTag("AdEvents").get(0).msg);
    }

    @Test
    public void getRequesterTypeReadsTheAdapterBundleFirst() {
        Bundle extras = new Bundle();
        extras.putString("query_info_type", "requester_type_8");
        // A top-level requester_type_8 gives 10 while no adapter bundle exists; once one is
        // present its value is read instead, requester_type_0 giving 1 and requester_type_9 giving
        // 2, and an empty Bundle also gives 2.
        assertEquals(10, AppUtils.getRequesterType(extras));
        Bundle adapter = new Bundle();
        adapter.putString("query_info_type", "requester_type_0");
        extras.putBundle("com.google.ads.mediation.admob.AdMobAdapter", adapter);
        assertEquals(1, AppUtils.getRequesterType(extras));
        adapter.putString("query_info_type", "requester_type_9");
        assertEquals(2, AppUtils.getRequesterType(extras));
        assertEquals(2, AppUtils.getRequesterType(new Bundle()));
    }

    @Test
    public void getQueryInfoTypeIsUnspecifiedWithoutInfoOrExtras() {
        assertEquals("unspecified", AppUtils.getQueryInfoType(null));
        AdRequestInfo info = new AdRequestInfo();
        assertEquals("unspecified", AppUtils.getQueryInfoType(info));
        info.extras = new Bundle();
        // Extras present but without query_info_type give null, not unspecified.
        assertNull(AppUtils.getQueryInfoType(info));
        info.extras.putString("query_info_type", "requester_type_2");
        assertEquals("requester_type_2", AppUtils.getQueryInfoType(info));
    }

    @Test
    public void mapRequesterTypeMapsKnownValuesAndPassesOthers() {
        // requester_type_3 maps to "3", an unknown value passes through unchanged and the empty
        // string becomes unspecified.
        assertEquals("3", AppUtils.mapRequesterType("requester_type_3"));
        assertEquals("custom", AppUtils.mapRequesterType("custom"));
        assertEquals("unspecified", AppUtils.mapRequesterType(""));
    }
}
