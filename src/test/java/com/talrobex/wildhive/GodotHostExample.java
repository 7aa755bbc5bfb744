/*
 * Drives the three plugins end to end the way a game script would. A host built over a Robolectric
 * activity loads them from the manifest, and every signal they emit is printed. The advertising ID
 * signal arrives on another thread, so the run waits on a latch before it ends.
 */
package com.talrobex.wildhive;

import android.app.Activity;

import com.talrobex.wildhive.appodeal.WHAppodealPlugin;
import com.talrobex.wildhive.tenjin.WHTenjinPlugin;
import com.talrobex.wildhive.tracking.WHTrackingPlugin;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.godotengine.godot.Godot;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part: loads the plugins and calls them as script would. */
@RunWith(RobolectricTestRunner.class)
public class GodotHostExample {
    @Test
    public void run() throws Exception {
        // Lets the run end only after the advertising ID signal has been seen, since that signal
        // is sent off the calling thread.
        CountDownLatch advertisingId = new CountDownLatch(1);
        Godot godot = new Godot(Robolectric.buildActivity(Activity.class).setup().get(), (signal, args) -> {
            System.out.println("signal " + signal + Arrays.toString(args));
            if (signal.equals("advertising_id_received")) {
                advertisingId.countDown();
            }
        });

        WHAppodealPlugin appodeal = godot.getPlugin("WHAppodeal");
        appodeal.initialize("example-app-key", true, true);
        System.out.println("is_initialized " + appodeal.is_initialized() + ", is_rewarded_ready "
                + appodeal.is_rewarded_ready() + ", show_rewarded " + appodeal.show_rewarded());

        WHTenjinPlugin tenjin = godot.getPlugin("WHTenjin");
        tenjin.start_session("example-sdk-key");
        tenjin.onMainResume(); // as when the activity resumes
        // With the stub SDK this logs a purchase of 2 x 0.99 USD = 1.98.
        tenjin.transaction("gem_pack", "USD", 2, 0.99);
        System.out.println("analytics_installation_id " + tenjin.analytics_installation_id());

        WHTrackingPlugin tracking = godot.getPlugin("WHTracking");
        System.out.println("os_version " + tracking.os_version());
        tracking.request_review();
        tracking.request_advertising_id();
        // Waits at most ten seconds; the boolean result is ignored, so a missing signal only ends
        // the run and does not fail it.
        advertisingId.await(10, TimeUnit.SECONDS);
    }
}
