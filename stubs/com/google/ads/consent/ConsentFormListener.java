// Stand-in for the consent SDK's listener of the consent form.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void onConsentFormLoaded() {
    }

    /**
     * Gets only the status here; the SDK's callback also receives an ad-free preference flag.
     */
    public void onConsentFormClosed(ConsentStatus consentStatus) {
    }
}
