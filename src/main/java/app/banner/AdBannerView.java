/*
 * Wraps one banner AdView in a frame laid over the bottom of an activity's content. show builds
 * the ad, attaches both views, and then asks AdManager whether the banner wait has passed before
 * loading.
 */
package app.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bralazo.studio.puzzle.german.shepherd.R;

import app.ads.AdManager;

/**
 * Holds a banner ad at the bottom of an activity's screen. The ad loads at most once per 40 s
 * (AdManager's banner timer).
 */
public class AdBannerView extends FrameLayout {
    private final Activity activity;

    public AdBannerView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void configure(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public void show() {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_id));
        addView(adView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        // addContentView puts the frame over the existing layout, full width and only as tall as
        // the ad.
        activity.addContentView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // When the wait has not passed, the AdView stays attached but empty.
        if (AdManager.getInstance().isBannerTimeUp()) {
            adView.loadAd(AdManager.getInstance().buildAdRequest(activity));
            // The wait counts from the load request, not from when the ad arrives.
            AdManager.getInstance().setBannerStart(System.currentTimeMillis());
        }
    }
}
