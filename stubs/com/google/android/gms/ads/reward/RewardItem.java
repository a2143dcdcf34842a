// Stand-in for the reward that a Google Mobile Ads rewarded video hands to its listener.
package com.google.android.gms.ads.reward;

/**
 * An empty class here; the SDK's RewardItem is an interface with getType() and getAmount().
 */
public class RewardItem {
}
