/*
 * Checks each plugin against the stub SDKs under Robolectric. Each test builds a fresh host, which
 * loads the plugins from the manifest and records every signal in a queue as the name plus its
 * argument list. Tests then drain that queue in order. Some tests also read the stub SDKs' log
 * lines through ShadowLog. The host can be built over an activity or over the bare application,
 * which covers the paths with no activity.
 */
package com.talrobex.wildhive;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;

import com.talrobex.wildhive.appodeal.WHAppodealPlugin;
import com.talrobex.wildhive.tenjin.WHTenjinPlugin;
import com.talrobex.wildhive.tracking.WHTrackingPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.godotengine.godot.Godot;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WildHivePluginsTest {
    /**
     * Filled by the host's listener, which may run on a background thread, hence a thread-safe
     * queue. An entry reads like "rewarded_closed[true]", with " off main" appended when the
     * signal did not arrive on the main looper.
     */
    private final BlockingQueue<String> signals = new LinkedBlockingQueue<>();

    /**
     * With withActivity false the context is the application, so Godot.getActivity returns null
     * and the plugins see no activity.
     */
    private Godot host(boolean withActivity) throws Exception {
        return new Godot(withActivity ? Robolectric.buildActivity(Activity.class).setup().get()
                : RuntimeEnvironment.getApplication(), (signal, args) -> signals.add(
                signal + Arrays.toString(args) + (Looper.getMainLooper().isCurrentThread() ? "" : " off main")));
    }

    /**
     * Drains every signal queued so far and requires exactly these, in this order; with no
     * arguments it asserts that nothing was sent. Signals still pending on other threads are not
     * waited for.
     */
    private void assertSignals(String... expected) {
        List<String> drained = new ArrayList<>();
        signals.drainTo(drained);
        assertEquals(List.of(expected), drained);
    }

    /**
     * Compares only the message text of every line logged under the tag, in logging order, so an
     * empty expected list means the tag logged nothing.
     */
    private static void assertLogs(String tag, String... expected) {
        assertEquals(List.of(expected), ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList());
    }

    @Test
    public void pluginsLoadFromManifestUnderTheirNames() throws Exception {
        Godot godot = host(true);
        assertTrue(godot.getPlugin("WHAppodeal") instanceof WHAppodealPlugin);
        assertTrue(godot.getPlugin("WHTenjin") instanceof WHTenjinPlugin);
        // A matching os_version shows that the tracking plugin was loaded under its name as well.
        assertEquals(Build.VERSION.RELEASE, godot.<WHTrackingPlugin>getPlugin("WHTracking").os_version());
    }

    @Test
    public void appodealTestAdLoadsAndShows() throws Exception {
        WHAppodealPlugin appodeal = host(true).getPlugin("WHAppodeal");
        appodeal.initialize("app-key", true, false);
        // Both signals are already queued when initialize returns, because the stub SDK
        // initializes and loads its test ad synchronously.
        assertSignals("initialized[]", "rewarded_loaded[]");
        assertTrue(appodeal.is_initialized() && appodeal.is_rewarded_ready());
        assertTrue(appodeal.show_rewarded());
        // One show fires the whole sequence and then loads again, hence the trailing
        // rewarded_loaded; 0.01, test_network and exact are the fixed values of the stub
        // RevenueInfo.
        assertSignals("rewarded_shown[]", "ad_revenue[0.01, test_network, exact]", "rewarded_finished[]",
                "rewarded_closed[true]", "rewarded_loaded[]");
    }

    @Test
    public void appodealFailuresAreReported() throws Exception {
        WHAppodealPlugin appodeal = host(true).getPlugin("WHAppodeal");
        // An empty key makes the stub report an initialization error, yet initialized is still
        // sent, so that signal alone does not mean success.
        appodeal.initialize("", true, false);
        assertSignals("initialized[]");
        assertFalse(appodeal.is_initialized());

        appodeal.initialize("app-key", false, false);
        // The ad load fails here, so afterwards nothing is ready and show_rewarded returns false.
        assertSignals("initialized[]", "rewarded_load_failed[]");
        assertFalse(appodeal.is_rewarded_ready() || appodeal.show_rewarded());

        // Without an activity, initialize and show_rewarded send no signal at all and showing
        // fails, even with a key that worked above.
        appodeal = host(false).getPlugin("WHAppodeal");
        appodeal.initialize("app-key", true, false);
        assertFalse(appodeal.show_rewarded());
        assertSignals();
    }

    @Test
    public void tenjinConnectsOnStartAndResumeAndRecordsPurchase() throws Exception {
        WHTenjinPlugin tenjin = host(true).getPlugin("WHTenjin");
        tenjin.start_session("sdk-key");
        // start_session and the resume each start a session, which is why the same session line is
        // expected twice below.
        tenjin.onMainResume();
        tenjin.transaction("gem_pack", "USD", 2, 0.5);
        String installId = tenjin.analytics_installation_id();
        // The stub creates the id on first read and keeps it in shared preferences, so the second
        // read must return the same value.
        assertNotEquals("", installId);
        assertEquals(installId, tenjin.analytics_installation_id());
        String session = "session start sdk-key " + installId;
        // The stub logs the total as quantity times unit price: 2 x 0.5 gives 1.0.
        assertLogs("TenjinSDK", session, session, "purchase sdk-key gem_pack 2 x 0.5 USD = 1.0");
    }

    @Test
    public void tenjinDoesNothingWithoutKey() throws Exception {
        WHTenjinPlugin tenjin = host(true).getPlugin("WHTenjin");
        assertEquals("", tenjin.analytics_installation_id());
        // Both an empty and a null key must leave the plugin inert: no id and no log line.
        for (String key : Arrays.asList("", null)) {
            tenjin.start_session(key);
            tenjin.transaction("gem_pack", "USD", 1, 1.0);
            assertEquals("", tenjin.analytics_installation_id());
        }
        assertLogs("TenjinSDK");
    }

    @Test
    public void trackingSendsAdvertisingIdFromBackgroundAndLaunchesReview() throws Exception {
        WHTrackingPlugin tracking = host(true).getPlugin("WHTracking");
        tracking.request_advertising_id();
        // Waits up to ten seconds because the ID is fetched off the main thread; a timeout leaves
        // null, which fails the test.
        String received = signals.poll(10, TimeUnit.SECONDS);
        // Expects a 36-character UUID-shaped id and false, delivered off the main looper; the stub
        // client refuses calls made on the main thread.
        assertTrue(received.matches("advertising_id_received\\[[-0-9a-f]{36}, false] off main"));
        tracking.request_review();
        // The stub Task runs listeners at once, so the review log line is already present when
        // request_review returns.
        assertLogs("ReviewManager", "review flow shown over android.app.Activity");
    }

    @Test
    public void trackingWithoutActivityGivesDefaultsAndNoReview() throws Exception {
        WHTrackingPlugin tracking = host(false).getPlugin("WHTracking");
        tracking.request_advertising_id();
        // Without an activity the plugin still answers, with an empty id and true, again from a
        // background thread.
        assertEquals("advertising_id_received[, true] off main", signals.poll(10, TimeUnit.SECONDS));
        tracking.request_review();
        // With no activity no review flow is launched, so nothing is logged.
        assertLogs("ReviewManager");
    }
}
