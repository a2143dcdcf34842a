/*
 * Needs activity.consentForm to be assigned before loading finishes, since onConsentFormLoaded
 * shows the form through that field. The closing status goes both to AdManager, where checkConsent
 * reads it, and to ConsentInformation, the consent library's own record.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.ads.AdManager;

/**
 * Shows the consent form once it has loaded, and keeps the player's choice when it closes.
 */
class ConsentFormCallback extends ConsentFormListener {

    final ModesActivity activity;

    ConsentFormCallback(final ModesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoaded() {
        activity.consentForm.show();
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus) {
        AdManager.getInstance().consentStatus = consentStatus;
        ConsentInformation.getInstance(activity).setConsentStatus(consentStatus);
    }

}
