// Stand-in for the consent SDK's ConsentInformation, which is not served here. The status and the
// debug geography are kept in the app's preferences; no server is asked, so only the debug
// geography places the user in the EEA.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * Ignored in this stub.
     */
    public void addTestDevice(String deviceId) {
    }

    public void setDebugGeography(DebugGeography geography) {
        preferences.edit().putString("geography", geography.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return DebugGeography.DEBUG_GEOGRAPHY_EEA.name().equals(preferences.getString("geography", null));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("status", status.name()).apply();
    }

    /**
     * Answers at once from preferences and ignores the publisher ids; the SDK asks its server
     * first and can call onFailedToUpdateConsentInfo.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name())));
    }
}
