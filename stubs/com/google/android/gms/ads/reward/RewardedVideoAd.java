// Stand-in for a Google Mobile Ads rewarded video: loadAd marks it loaded at once, and show() of
// a loaded video rewards and closes it, which leaves it unloaded. A destroyed video loads no more.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the unit id and request and contacts no server; the SDK loads asynchronously and
     * reports through the listener.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = !destroyed;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onRewarded(new RewardItem());
            listener.onRewardedVideoAdClosed();
        }
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        destroyed = true;
        loaded = false;
    }
}
