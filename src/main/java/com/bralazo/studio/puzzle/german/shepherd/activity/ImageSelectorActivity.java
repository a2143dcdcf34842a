/*
 * Grid screen that lists every puzzle image for one difficulty, read from the mode extra. onCreate
 * points the shared ad objects in AdManager at this activity's listeners, shows a banner, loads a
 * rewarded video, builds one ImageItem with a thumbnail for each image and attaches an
 * ImageClickListener. The rewarded video is paused, resumed and finally destroyed along with the
 * activity. A result with request code 1 shows the interstitial if one is loaded.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.bralazo.studio.puzzle.german.shepherd.R;

import java.util.ArrayList;

import app.adapter.ImageGridAdapter;
import app.ads.AdManager;
import app.ads.UnlockStore;
import app.banner.AdBannerView;
import app.image.ImageLoader;
import app.model.ImageItem;

public class ImageSelectorActivity extends Activity {

    private static int imagesCount;

    private GridView gridView;
    ArrayList<ImageItem> items = new ArrayList<>();
    public ModesActivity.Difficulty mode = ModesActivity.Difficulty.Easy;
    boolean initialized = false;
    int pendingPosition = -1;

    final void loadRewardedAd() {
        // Called from onCreate after the listener is attached, so load callbacks reach
        // RewardedListener.
        AdManager.getInstance().rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }


    private AdListener interstitialAdListener = new InterstitialListener(this);

    private RewardedVideoAdListener rewardedAdListener = new RewardedListener(this);

    public void showInterstitialAd() {
        if (AdManager.getInstance().interstitialAd.isLoaded()) {
            AdManager.getInstance().interstitialAd.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 leads to an interstitial; other results go to super alone.
        if (requestCode == 1) {
            showInterstitialAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);

        // The ad objects live in static fields. The interstitial is created once per process, the
        // rewarded video again after each grid destroys it, and each new grid takes both listeners over.
        if (AdManager.getInstance().interstitialAd == null) {
            AdManager.getInstance().interstitialAd = new InterstitialAd(this);
            AdManager.getInstance().interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
        }
        AdManager.getInstance().interstitialAd.setAdListener(interstitialAdListener);

        if (AdManager.getInstance().rewardedVideoAd == null) {
            AdManager.getInstance().rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        }
        AdManager.getInstance().rewardedVideoAd.setRewardedVideoAdListener(rewardedAdListener);

        AdBannerView banner = new AdBannerView(this);
        banner.configure(3, 3, 3, 3);
        banner.show();

        loadRewardedAd();

        imagesCount = getResources().getInteger(R.integer.images_count);

        // valueOf needs the exact enum name, which ModesActivity sends as mode.toString(); a
        // missing extra or an unknown name throws here.
        mode = ModesActivity.Difficulty.valueOf(getIntent().getExtras().get("mode").toString());

        gridView = findViewById(R.id.gridViewImages);

        // Images are numbered from 1 to images_count inclusive, the same ids that UnlockStore
        // checks.
        for (int i = 1; i <= imagesCount; i++) {
            ImageItem item = new ImageItem();
            item.bitmap = ImageLoader.getInstance().loadImage(this, i, "thumbs", getResources().getBoolean(R.bool.encrypted));
            item.mode = mode;
            item.imageNum = i;
            items.add(item);
        }

        // The first image is always available
        if (imagesCount > 0) {
            // With an unlock interval of 4, image 1 already counts as unlocked by the modulo rule;
            // this call also stores its key.
            UnlockStore.markUnlocked(this, 1, mode);
        }


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(this, items);
        gridView.setAdapter(imageGridAdapter);
        // One column for each 300 pixels of width, rounded down: 1080 px gives 3 columns.
        int columns = metrics.widthPixels / 300;
        gridView.setNumColumns(columns);
        gridView.setOnItemClickListener(new ImageClickListener(this));
    }

    @Override
    protected void onDestroy() {
        Bitmap bitmap;
        for (ImageItem item : items) {
            bitmap = item.bitmap;
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        // Recycled bitmaps must not be drawn again, so the list is dropped after recycling.
        items = null;
        gridView = null;
        AdManager.getInstance().rewardedVideoAd.destroy(this);
        // Nulling the static field makes the next grid's onCreate ask for a fresh rewarded video
        // instance instead of reusing the destroyed one.
        AdManager.getInstance().rewardedVideoAd = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdManager.getInstance().rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // A fresh adapter on every resume, including the first one after onCreate, redraws the
        // grid from items when the user comes back from a puzzle.
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(this, items);
        gridView.setAdapter(imageGridAdapter);
        AdManager.getInstance().rewardedVideoAd.resume(this);
        super.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
