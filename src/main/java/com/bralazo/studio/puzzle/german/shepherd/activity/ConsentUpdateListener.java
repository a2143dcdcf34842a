/*
 * Receives the result of a consent status request for ModesActivity. A success is stored before
 * checkConsent runs, so checkConsent sees the fresh value.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

import app.ads.AdManager;

/**
 * Keeps the updated consent status in AdManager, where checkConsent reads it.
 */
class ConsentUpdateListener implements ConsentInfoUpdateListener {

    final ModesActivity activity;

    ConsentUpdateListener(final ModesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        AdManager.getInstance().consentStatus = consentStatus;
        activity.checkConsent();
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        // A failed update only logs, so AdManager keeps its earlier status and checkConsent is not
        // called.
        Log.e("Puzzle", "Consent info update failed: " + reason);
    }

}
