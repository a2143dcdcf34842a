/*
 * Drives the image selector under Robolectric, reaching it the way the player does, through a
 * difficulty button on the modes menu. It checks the grid and the banner, and the path from an
 * unlocked tap to the puzzle together with the interstitial's 40 s wait. It also checks rewarded
 * unlocking, which is stored per mode.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.bralazo.studio.puzzle.german.shepherd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdManager;
import app.ads.UnlockStore;
import app.banner.AdBannerView;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {

    @Before
    public void resetAds() {
        // Ads and their timers are static AdManager state that would carry over from one test to
        // the next.
        AdManager.interstitialAd = null;
        AdManager.rewardedVideoAd = null;
        // A start of -1 lies far in the past, so the first banner and the first interstitial may
        // load.
        AdManager.getInstance().setInterstitialStart(-1);
        AdManager.getInstance().setBannerStart(-1);
    }

    /** Opens the selector as the menu's difficulty button does. */
    private ActivityController<ImageSelectorActivity> open(int button) {
        ModesActivity menu = Robolectric.buildActivity(ModesActivity.class).setup().get();
        menu.findViewById(button).performClick();
        // The selector is built from the Intent that the menu tried to start, so it gets the same
        // extras.
        return Robolectric.buildActivity(ImageSelectorActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
    }

    private Intent tap(ImageSelectorActivity selector, int imageNum) {
        GridView grid = selector.findViewById(R.id.gridViewImages);
        // Grid position imageNum - 1 holds image imageNum.
        grid.performItemClick(null, imageNum - 1, imageNum - 1);
        // The result is null when the tap started nothing, as for a locked image.
        return shadowOf(selector).getNextStartedActivity();
    }

    private boolean shownLocked(ImageSelectorActivity selector, int imageNum) {
        GridView grid = selector.findViewById(R.id.gridViewImages);
        // A fresh cell with no convertView carries a foreground only when it shows the lock.
        return grid.getAdapter().getView(imageNum - 1, null, grid).getForeground() != null;
    }

    @Test
    public void gridShowsEveryImageWithEveryFourthLockedAndABanner() {
        ImageSelectorActivity selector = open(R.id.btnHard).get();
        GridView grid = selector.findViewById(R.id.gridViewImages);
        assertEquals(8, grid.getCount());
        // Columns fill the screen width in 300 px steps, so 1080 px would give 3.
        assertEquals(selector.getResources().getDisplayMetrics().widthPixels / 300, grid.getNumColumns());
        assertEquals(ModesActivity.Difficulty.Hard, selector.mode);
        assertNotNull(selector.items.get(0).bitmap);
        assertFalse(shownLocked(selector, 1) || shownLocked(selector, 2) || shownLocked(selector, 3));
        // Every fourth image starts locked: 4 and 8 out of 8.
        assertTrue(shownLocked(selector, 4) && shownLocked(selector, 8));

        // Child 0 of the content frame is the layout, and the banner frame is added after it.
        AdBannerView banner = (AdBannerView) ((FrameLayout) selector.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals(android.view.Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(((AdView) banner.getChildAt(0)).isLoaded());
    }

    @Test
    public void unlockedImageOpensThePuzzleAndTheInterstitialShowsOncePer40Seconds() {
        ImageSelectorActivity selector = open(R.id.btnMedium).get();
        Intent intent = tap(selector, 2);
        assertEquals(ImagePuzzle.class.getName(), intent.getComponent().getClassName());
        assertEquals("Medium", intent.getStringExtra("mode"));
        assertEquals(2, intent.getIntExtra("imageNum", 0));
        // Request code 1 brings the puzzle's result back to the selector.
        assertEquals(1, shadowOf(selector).getNextStartedActivityForResult().requestCode);
        assertTrue(AdManager.interstitialAd.isLoaded());

        shadowOf(selector).receiveResult(intent, 0, null);
        // Once the puzzle returns, the loaded interstitial is used up and the wait has begun, so
        // the tap on image 3 loads no new ad.
        assertFalse(AdManager.interstitialAd.isLoaded());
        assertFalse(AdManager.getInstance().isInterstitialTimeUp());

        tap(selector, 3);
        assertFalse(AdManager.interstitialAd.isLoaded());

        // The wait is 40,000 ms: 39,999 ms after the start is still too soon, and 40,000 ms is
        // enough.
        AdManager.getInstance().setInterstitialStart(System.currentTimeMillis() - 39_999);
        assertFalse(AdManager.getInstance().isInterstitialTimeUp());
        AdManager.getInstance().setInterstitialStart(System.currentTimeMillis() - 40_000);
        assertTrue(AdManager.getInstance().isInterstitialTimeUp());
    }

    @Test
    public void rewardedVideoUnlocksTheLockedImageForItsModeOnly() {
        open(R.id.btnEasy).pause().stop().destroy();
        ImageSelectorActivity selector = open(R.id.btnMedium).get();
        // Image 4 is locked, so the tap starts nothing. The rewarded video it plays unlocks image
        // 4 for Medium.
        assertNull(tap(selector, 4));

        assertTrue(UnlockStore.isUnlocked(selector, 4, ModesActivity.Difficulty.Medium));
        assertFalse(UnlockStore.isUnlocked(selector, 4, ModesActivity.Difficulty.Easy));
        assertFalse(shownLocked(selector, 4));
        assertEquals(ImagePuzzle.class.getName(), tap(selector, 4).getComponent().getClassName());

        AdManager.rewardedVideoAd = new RewardedVideoAd();
        // A video that has not loaded leaves image 8 locked and shows the toast instead.
        assertNull(tap(selector, 8));
        assertEquals(selector.getString(R.string.rewarded_not_ready), ShadowToast.getTextOfLatestToast());
    }
}
