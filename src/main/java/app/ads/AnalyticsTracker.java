/*
 * Singleton that forwards events to Firebase Analytics using the context from the first
 * getInstance call; contexts passed on later calls are ignored.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {
    private static AnalyticsTracker instance = null;
    private FirebaseAnalytics firebaseAnalytics;
    private Context context;
    private AnalyticsTracker(Context context) {
        this.context = context;
    }
    public static AnalyticsTracker getInstance(Context context) {
        if (AnalyticsTracker.instance == null) {
            AnalyticsTracker.instance = new AnalyticsTracker(context);
        }
        return AnalyticsTracker.instance;
    }

    /**
     * The event is logged with the tag as its name; the action argument goes under the Category
     * key, category under Action, and count under Label.
     */
    public void sendEvent(String tag, String action, String category, String count) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString("Category", action);
        params.putString("Action", category);
        params.putString("Label", count);
        firebaseAnalytics.logEvent(tag, params);
    }
}
