// Stand-in for the consent SDK's debug geographies.
package com.google.ads.consent;

/**
 * Lacks the SDK's DEBUG_GEOGRAPHY_NOT_EEA value.
 */
public enum DebugGeography {
    DEBUG_GEOGRAPHY_DISABLED,
    DEBUG_GEOGRAPHY_EEA
}
