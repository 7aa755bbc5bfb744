// Stand-in for the Appodeal ad SDK: reaches no ad network; a test ad loads in test mode.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.appodeal.ads.revenue.AdRevenueCallbacks;
import com.appodeal.ads.revenue.RevenueInfo;
import com.appodeal.ads.utils.Log;

import java.util.List;

public final class Appodeal {
    public static final int REWARDED_VIDEO = 1;

    private static boolean testing;
    private static RewardedVideoCallbacks rewardedCallbacks;
    private static AdRevenueCallbacks revenueCallbacks;
    private static int initializedTypes;
    private static boolean rewardedLoaded;

    public static void setTesting(boolean testing) {
        Appodeal.testing = testing;
    }

    /**
     * Ignores the level here; the Appodeal SDK uses it to set its own log output.
     */
    public static void setLogLevel(Log.LogLevel logLevel) {
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedCallbacks = callbacks;
    }

    public static void setAdRevenueCallbacks(AdRevenueCallbacks callbacks) {
        revenueCallbacks = callbacks;
    }

    public static void initialize(Context context, String appKey, int adTypes, ApdInitializationCallback callback) {
        boolean noKey = appKey == null || appKey.isEmpty();
        initializedTypes = noKey ? 0 : adTypes;
        callback.onInitializationFinished(noKey ? List.of(new ApdInitializationError()) : List.of());
        if (!noKey) {
            loadRewardedVideo();
        }
    }

    public static boolean isInitialized(int adType) {
        return (initializedTypes & adType) != 0;
    }

    public static boolean canShow(int adType) {
        return isInitialized(adType) && rewardedLoaded;
    }

    public static boolean show(Activity activity, int adType) {
        if (!canShow(adType)) {
            return false;
        }
        rewardedLoaded = false;
        // Fires the shown, revenue, finished and closed callbacks at once, with nothing on screen,
        // whereas the real SDK reports them as the ad is watched.
        rewardedCallbacks.onRewardedVideoShown();
        revenueCallbacks.onAdRevenueReceive(new RevenueInfo());
        rewardedCallbacks.onRewardedVideoFinished(1, "test_reward");
        rewardedCallbacks.onRewardedVideoClosed(true);
        loadRewardedVideo();
        return true;
    }

    private static void loadRewardedVideo() {
        rewardedLoaded = testing;
        if (testing) {
            rewardedCallbacks.onRewardedVideoLoaded(false);
        } else {
            rewardedCallbacks.onRewardedVideoFailedToLoad();
        }
    }
}
