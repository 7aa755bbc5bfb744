/*
 * Gives Godot scripts device details: the OS release string, the advertising ID with its
 * limit-tracking flag, and the Play in-app review dialog. The ID lookup runs on a new thread and
 * answers through the advertising_id_received signal. The review request is asynchronous and
 * reports nothing back.
 */
package com.talrobex.wildhive.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Collections;
import java.util.Set;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.godotengine.godot.plugin.SignalInfo;
import org.godotengine.godot.plugin.UsedByGodot;

public class WHTrackingPlugin extends GodotPlugin {
    public WHTrackingPlugin(Godot godot) {
        super(godot);
    }

    @Override
    public String getPluginName() {
        return "WHTracking";
    }

    @Override
    public Set<SignalInfo> getPluginSignals() {
        return Collections.singleton(
                new SignalInfo("advertising_id_received", String.class, Boolean.class)
        );
    }

    @UsedByGodot
    public String os_version() {
        return Build.VERSION.RELEASE;
    }

    @UsedByGodot
    public void request_advertising_id() {
        // The application context is read on the calling thread. It is null when no activity is
        // attached, and the lookup is still attempted.
        final Context appContext = getActivity() == null ? null : getActivity().getApplicationContext();

        // A separate thread is used because getAdvertisingIdInfo blocks and may not run on the
        // main thread.
        new Thread(() -> {
            String advertisingId = "";
            // Defaults are an empty ID with tracking limited; they are kept when the lookup throws
            // or returns no ID.
            boolean limitTracking = true;

            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                if (info != null && info.getId() != null) {
                    advertisingId = info.getId();
                    limitTracking = info.isLimitAdTrackingEnabled();
                }
            } catch (Exception ignored) {
            }

            // Emitted exactly once per request, from the background thread.
            emitSignal("advertising_id_received", advertisingId, limitTracking);
        }).start();
    }

    @UsedByGodot
    public void request_review() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        final ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            // The review sheet is launched only if the request succeeded; failures are silent.
            if (task.isSuccessful()) {
                manager.launchReviewFlow(activity, task.getResult());
            }
        });
    }
}
