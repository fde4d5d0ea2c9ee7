/*
 * Robolectric tests of AppUtils' platform helpers: fetching from a local HTTP server, waiting on
 * futures, gated debug logging, EdgeEffect pulls on either side of API 31, and the four-direction
 * rectangle geometry used to choose focus. Each test builds its own inputs and restores any global
 * state it changes, the interrupt flag and SDK_INT included.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.widget.EdgeEffect;

import com.sun.net.httpserver.HttpServer;

import concurrent.ResultFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;

/**
 * J5 to J9: fetching, futures, logging, edge effects and focus geometry.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {

    /**
     * The values of View.FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT and FOCUS_DOWN.
     */
    private static final int LEFT = 17;
    private static final int UP = 33;
    private static final int RIGHT = 66;
    private static final int DOWN = 130;

    @Test
    public void fetchUrlContentGivesTheBodyOrNullOnAnErrorStatus() throws IOException {
        // Port 0 lets the system choose a free loopback port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/list");
            // /list answers 200 with CRLF line ends; every other path answers 404.
            byte[] body = (found ? "one\r\ntwo" : "gone").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
            // Each line comes back ending in a bare newline: the CR is dropped and a final newline
            // is added.
            assertEquals("one\ntwo\n", AppUtils.fetchUrlContent(base + "/list"));
            assertNull(AppUtils.fetchUrlContent(base + "/missing"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void getUninterruptiblyReturnsTheResultAndKeepsAPendingInterrupt() throws ExecutionException {
        ResultFuture<String> future = new ResultFuture<>();
        future.complete("done");
        // The interrupt is set before the call, yet the completed value still comes back.
        Thread.currentThread().interrupt();
        assertEquals("done", AppUtils.getUninterruptibly(future));
        // Thread.interrupted both checks and clears the flag, so the interrupt neither goes unseen
        // nor leaks into later tests.
        assertTrue(Thread.interrupted());
    }

    @Test
    public void getUninterruptiblyRefusesAFailedOrPendingFuture() {
        ResultFuture<String> failed = new ResultFuture<>();
        IOException cause = new IOException("lost");
        failed.completeExceptionally(cause);
        // The ExecutionException carries the very IOException the future failed with.
        assertSame(cause, assertThrows(ExecutionException.class, () -> AppUtils.getUninterruptibly(failed)).getCause());

        ResultFuture<String> pending = new ResultFuture<>();
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> AppUtils.getUninterruptibly(pending));
        // A pending future is not waited on: the call throws at once, its message ending with the
        // future's toString.
        assertEquals("Future was expected to be done: " + pending, e.getMessage());
    }

    @Test
    public void debugLoggingHappensOnlyWhenTheTagIsLoggableAtDebug() {
        // The tag is not loggable at debug by default, so nothing is recorded.
        AppUtils.logDebug("hidden");
        assertTrue(ShadowLog.getLogsForTag("FIAM.Display").isEmpty());

        ShadowLog.setLoggable("FIAM.Display", Log.DEBUG);
        AppUtils.logFloat(1.5f, "scale");
        AppUtils.logFloatPair("offset", 2f, 3f);
        // logFloat takes the value first and the label second, logFloatPair the label first; both
        // print as label: value.
        assertEquals("scale: 1.5", ShadowLog.getLogsForTag("FIAM.Display").get(0).msg);
        assertEquals("offset: (2.0, 3.0)", ShadowLog.getLogsForTag("FIAM.Display").get(1).msg);
    }

    /**
     * Robolectric turns the stretch of API 31 off; this lets it stretch as on a device.
     */
    @Implements(EdgeEffect.class)
    public static class StretchingEdgeEffect {
        @Implementation(minSdk = 31)
        protected int getCurrentEdgeEffectBehavior() {
            return 1; // EdgeEffect.TYPE_STRETCH
        }
    }

    @Test
    @Config(shadows = StretchingEdgeEffect.class)
    public void edgeEffectsStretchFromApi31AndReportTheWholePullBefore() {
        EdgeEffect edge = new EdgeEffect(RuntimeEnvironment.getApplication());
        edge.setSize(100, 100);
        // Under the stretching shadow a pull of 0.5 comes back whole and leaves a positive
        // distance to release.
        assertEquals(0.5f, AppUtils.onPullEdge(edge, 0.5f, 0.5f), 0f);
        assertTrue(AppUtils.getEdgeDistance(edge) > 0f);
        // Only the stretch there is can be released.
        assertEquals(-AppUtils.getEdgeDistance(edge), AppUtils.onPullEdge(edge, -2f, 0.5f), 1e-6f);

        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 30 through reflection to reach the pre-31 path, and finally puts
        // the real value back for other tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            EdgeEffect legacy = new EdgeEffect(RuntimeEnvironment.getApplication());
            legacy.setSize(100, 100);
            // Below 31 the whole delta is returned, even a release of -2, and getEdgeDistance
            // gives 0 for the edge that still holds a stretch, so the version check lies in
            // AppUtils, not in the effect.
            assertEquals(-2f, AppUtils.onPullEdge(legacy, -2f, 0.5f), 0f);
            assertEquals(0f, AppUtils.getEdgeDistance(edge), 0f);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void focusGeometryFollowsTheDirection() {
        // source spans x 0 to 50 and y 0 to 100; below starts 10 under it; belowAside sits to its
        // right, x 100 to 150 and y 100 to 130.
        Rect source = new Rect(0, 0, 50, 100);
        Rect below = new Rect(0, 110, 50, 150);
        Rect belowAside = new Rect(100, 100, 150, 130);
        assertTrue(AppUtils.isBeyondInDirection(DOWN, source, below));
        assertFalse(AppUtils.isBeyondInDirection(UP, source, below));
        assertTrue(AppUtils.isBeyondInDirection(LEFT, belowAside, source));
        assertFalse(AppUtils.isBeyondInDirection(LEFT, source, belowAside));
        assertTrue(AppUtils.isBeyondInDirection(RIGHT, source, belowAside));

        // Edge gaps: DOWN is 110 minus 100, so 10; RIGHT is 100 minus 50, so 50; UP gives 0 for a
        // rect that lies the other way.
        assertEquals(10, AppUtils.getDistanceInDirection(DOWN, source, below));
        assertEquals(0, AppUtils.getDistanceInDirection(UP, source, below));
        assertEquals(50, AppUtils.getDistanceInDirection(RIGHT, source, belowAside));
        // Centre offsets across the direction: for LEFT the y centres 50 and 100 differ by 50; for
        // DOWN the x centres 25 and 125 differ by 100.
        assertEquals(50, AppUtils.getCenterDistanceInDirection(LEFT, source, new Rect(0, 80, 10, 120)));
        assertEquals(100, AppUtils.getCenterDistanceInDirection(DOWN, source, belowAside));

        // Overlap is tested on the other axis and touching counts: x ranges 0 to 50 and 50 to 60
        // meet at 50, and for LEFT y ranges 0 to 100 and 100 to 130 meet at 100.
        assertTrue(AppUtils.isOverlappingInDirection(DOWN, source, new Rect(50, 200, 60, 210)));
        assertFalse(AppUtils.isOverlappingInDirection(DOWN, source, belowAside));
        assertTrue(AppUtils.isOverlappingInDirection(LEFT, source, belowAside));
    }

    @Test
    public void findNextFocusRectPrefersTheOverlappingCandidate() {
        Rect source = new Rect(0, 0, 50, 100);
        Rect belowAside = new Rect(100, 100, 150, 130);
        // Down: the gap 10 to the candidate is less than the 30 to the other's far edge.
        assertTrue(AppUtils.findNextFocusRect(DOWN, source, new Rect(0, 110, 50, 150), belowAside));
        // Here the gap is 40, not less than the 30, so no preference.
        assertFalse(AppUtils.findNextFocusRect(DOWN, source, new Rect(0, 140, 50, 150), belowAside));
        // Sideways an overlapping candidate always wins.
        assertTrue(AppUtils.findNextFocusRect(RIGHT, source, new Rect(500, 0, 550, 100), new Rect(60, 200, 70, 210)));
        // Both overlapping: no preference.
        assertFalse(AppUtils.findNextFocusRect(DOWN, source, new Rect(0, 110, 50, 150), new Rect(0, 200, 50, 250)));
    }

    @Test
    public void focusCallsRefuseAnUnknownDirection() {
        // Direction 1 is none of the four, so every helper throws IllegalArgumentException.
        Rect rect = new Rect(0, 0, 10, 10);
        assertThrows(IllegalArgumentException.class, () -> AppUtils.isBeyondInDirection(1, rect, rect));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.findNextFocusRect(1, rect, rect, rect));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.getCenterDistanceInDirection(1, rect, rect));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.getDistanceInDirection(1, rect, rect));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.isOverlappingInDirection(1, rect, rect));
    }
}
