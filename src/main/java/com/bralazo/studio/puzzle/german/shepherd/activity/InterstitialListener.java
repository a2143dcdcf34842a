/*
 * Holds the selector activity but uses only the AdManager singleton, so the time stamped on close
 * applies to every later tap that asks isInterstitialTimeUp.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import com.google.android.gms.ads.AdListener;

import app.ads.AdManager;

/**
 * Starts the interstitial timer when the ad closes, so the next one waits 40 s.
 */
class InterstitialListener extends AdListener {

    final ImageSelectorActivity activity;

    InterstitialListener(final ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdManager.getInstance().setInterstitialStart(System.currentTimeMillis());
    }

}
