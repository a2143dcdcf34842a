/*
 * Process-wide singleton that holds the ad consent state, the shared interstitial and rewarded
 * video ad objects, and two 40-second timers. Callers store a start time with setInterstitialStart
 * or setBannerStart, then ask isInterstitialTimeUp or isBannerTimeUp whether 40 whole seconds have
 * passed. buildAdRequest reads the stored consent status, so consentStatus must be set before
 * requests are built for it to take effect.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.bralazo.studio.puzzle.german.shepherd.R;

public class AdManager {
    private static AdManager instance = null;

    public String privacyPolicyUrl = "http://games.example/privacy_policy";
    public boolean requiresConsent;
    public ConsentStatus consentStatus;


    private AdManager() {
    }

    /**
     * Static, so every activity sees the same ad objects; they are reached through getInstance()
     * but do not belong to the instance.
     */
    public static RewardedVideoAd rewardedVideoAd = null;
    public static InterstitialAd interstitialAd = null;

    private long interstitialStart = -1;
    private long interstitialElapsed = -1;
    private long bannerStart = -1;
    private long bannerElapsed = -1;

    public static AdManager getInstance() {
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        return AdManager.instance;
    }

    public void setInterstitialStart(long interstitialStart) {
        this.interstitialStart = interstitialStart;
    }

    public Boolean isInterstitialTimeUp() {
        // Integer division truncates to whole seconds: a start 39,999 ms ago gives 39 and false,
        // while 40,000 ms gives 40 and true. While the start is still -1 the difference is about
        // the current epoch time, so the check is true at once.
        interstitialElapsed = (System.currentTimeMillis() - interstitialStart) / 1000;
        Log.d("Puzzle", "Interstitial Time Left: " + interstitialElapsed);
        if (interstitialElapsed >= 40) {
            return true;
        }

        return false;
    }

    public boolean isBannerTimeUp() {
        bannerElapsed = (System.currentTimeMillis() - bannerStart) / 1000;
        Log.d("Puzzle", "Banner Time Left: " + bannerElapsed);
        if (bannerElapsed >= 40) {
            return true;
        }

        return false;
    }

    public void setBannerStart(long bannerStart) {
        this.bannerStart = bannerStart;
    }

    public AdRequest buildAdRequest(Context ctx) {
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", false);
        // npa=1 asks for non-personalized ads; any other status, including null, sends no such
        // extra.
        if (getInstance().consentStatus == ConsentStatus.NON_PERSONALIZED) {
            extras.putString("npa", "1");
        }

        return new AdRequest.Builder()
                .addTestDevice(ctx.getResources().getString(R.string.test_device))
                .tagForChildDirectedTreatment(false)
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }
}
