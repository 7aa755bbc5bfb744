// Stand-in for Appodeal's rewarded video listener.
package com.appodeal.ads;

public interface RewardedVideoCallbacks {
    void onRewardedVideoLoaded(boolean precache);
    void onRewardedVideoFailedToLoad();
    void onRewardedVideoExpired();
    void onRewardedVideoShown();
    void onRewardedVideoShowFailed();
    void onRewardedVideoFinished(double amount, String currency);
    void onRewardedVideoClosed(boolean finished);
    void onRewardedVideoClicked();
}
