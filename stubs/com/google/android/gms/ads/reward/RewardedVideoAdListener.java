// Stand-in for the Google Mobile Ads listener of rewarded videos.
package com.google.android.gms.ads.reward;

/**
 * The SDK's interface also declares loaded, opened, started and failed-to-load callbacks.
 */
public interface RewardedVideoAdListener {
    void onRewarded(RewardItem reward);

    void onRewardedVideoAdClosed();
}
