// Stand-in for the Google Mobile Ads listener of interstitials.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdClosed exists here; the SDK's listener also has load, failure, open and click
     * callbacks.
     */
    public void onAdClosed() {
    }
}
