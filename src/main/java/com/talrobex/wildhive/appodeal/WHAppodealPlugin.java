/*
 * Bridges Godot scripts to the Appodeal SDK for rewarded video only. Scripts call initialize once,
 * then check is_rewarded_ready and call show_rewarded, while SDK events come back as the Godot
 * signals listed in getPluginSignals. The two callback fields are created with the plugin and
 * registered inside initialize before Appodeal.initialize. SDK calls that need the activity are
 * posted to its UI thread, so their outcomes arrive as signals rather than as return values.
 */
package com.talrobex.wildhive.appodeal;

import android.app.Activity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.appodeal.ads.revenue.AdRevenueCallbacks;
import com.appodeal.ads.revenue.RevenueInfo;
import com.appodeal.ads.utils.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.godotengine.godot.Godot;
import org.godotengine.godot.plugin.GodotPlugin;
import org.godotengine.godot.plugin.SignalInfo;
import org.godotengine.godot.plugin.UsedByGodot;

public class WHAppodealPlugin extends GodotPlugin {
    public WHAppodealPlugin(Godot godot) {
        super(godot);
    }

    @Override
    public String getPluginName() {
        // Godot scripts find this singleton by this name, so renaming it breaks script-side
        // lookups.
        return "WHAppodeal";
    }

    @Override
    public Set<SignalInfo> getPluginSignals() {
        // Every emitSignal call in this class must use a name declared here, with arguments
        // matching the listed types: rewarded_closed carries one boolean, and ad_revenue carries a
        // double and two strings.
        return new HashSet<>(Arrays.asList(
                new SignalInfo("initialized"),
                new SignalInfo("rewarded_loaded"),
                new SignalInfo("rewarded_load_failed"),
                new SignalInfo("rewarded_expired"),
                new SignalInfo("rewarded_shown"),
                new SignalInfo("rewarded_show_failed"),
                new SignalInfo("rewarded_finished"),
                new SignalInfo("rewarded_closed", Boolean.class),
                new SignalInfo("ad_revenue", Double.class, String.class, String.class)
        ));
    }

    /**
     * Returns silently without emitting initialized when no activity is attached.
     */
    @UsedByGodot
    public void initialize(String appKey, boolean testing, boolean verboseLogging) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> {
            Appodeal.setTesting(testing);
            Appodeal.setLogLevel(verboseLogging ? Log.LogLevel.verbose : Log.LogLevel.none);
            // Callbacks are registered before initialize so events raised during initialization
            // are not missed.
            Appodeal.setRewardedVideoCallbacks(rewardedCallbacks);
            Appodeal.setAdRevenueCallbacks(revenueCallbacks);

            // Only the rewarded video ad type is initialized here.
            Appodeal.initialize(activity, appKey, Appodeal.REWARDED_VIDEO, new ApdInitializationCallback() {
                @Override
                public void onInitializationFinished(List<ApdInitializationError> errors) {
                    // Emitted whether or not the errors list is empty; is_initialized shows
                    // whether rewarded video actually came up.
                    emitSignal("initialized");
                }
            });
        });
    }

    @UsedByGodot
    public boolean is_initialized() {
        return Appodeal.isInitialized(Appodeal.REWARDED_VIDEO);
    }

    @UsedByGodot
    public boolean is_rewarded_ready() {
        // True only when a rewarded ad can be shown right now; show_rewarded applies the same
        // check before posting.
        return Appodeal.canShow(Appodeal.REWARDED_VIDEO);
    }

    /**
     * Returns true once the show is posted to the UI thread, not when the ad appears; a refusal
     * there is reported through rewarded_show_failed, and success through rewarded_shown.
     */
    @UsedByGodot
    public boolean show_rewarded() {
        final Activity activity = getActivity();
        if (activity == null || !Appodeal.canShow(Appodeal.REWARDED_VIDEO)) {
            return false;
        }

        activity.runOnUiThread(() -> {
            if (!Appodeal.show(activity, Appodeal.REWARDED_VIDEO)) {
                emitSignal("rewarded_show_failed");
            }
        });
        return true;
    }

    /**
     * Forwards each rewarded video event to the signal of the same meaning; handed to Appodeal in
     * initialize.
     */
    private final RewardedVideoCallbacks rewardedCallbacks = new RewardedVideoCallbacks() {
        @Override
        public void onRewardedVideoLoaded(boolean precache) {
            emitSignal("rewarded_loaded");
        }

        @Override
        public void onRewardedVideoFailedToLoad() {
            emitSignal("rewarded_load_failed");
        }

        @Override
        public void onRewardedVideoExpired() {
            emitSignal("rewarded_expired");
        }

        @Override
        public void onRewardedVideoShown() {
            emitSignal("rewarded_shown");
        }

        @Override
        public void onRewardedVideoShowFailed() {
            emitSignal("rewarded_show_failed");
        }

        @Override
        public void onRewardedVideoFinished(double amount, String currency) {
            // The reward amount and currency are not passed on; scripts receive only the event.
            emitSignal("rewarded_finished");
        }

        @Override
        public void onRewardedVideoClosed(boolean finished) {
            // finished is passed through as the boolean argument declared for rewarded_closed.
            emitSignal("rewarded_closed", finished);
        }

        // Clicks emit no signal.
        @Override
        public void onRewardedVideoClicked() {
        }
    };

    private final AdRevenueCallbacks revenueCallbacks = new AdRevenueCallbacks() {
        @Override
        public void onAdRevenueReceive(RevenueInfo revenueInfo) {
            // A null network or precision becomes an empty string, so the call still matches the
            // two String arguments declared for ad_revenue.
            final String network = revenueInfo.getNetworkName();
            final String precision = revenueInfo.getRevenuePrecision();
            emitSignal(
                    "ad_revenue",
                    revenueInfo.getRevenue(),
                    network == null ? "" : network,
                    precision == null ? "" : precision
            );
        }
    };
}
