/*
 * Handles taps in the image grid. The tapped position picks an ImageItem from the activity's list,
 * and UnlockStore decides between playing and unlocking. The playing branch hands off to
 * ImagePuzzle, and the unlocking branch hands off to RewardedListener through the rewarded video.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.bralazo.studio.puzzle.german.shepherd.R;

import app.ads.AdManager;
import app.ads.UnlockStore;
import app.model.ImageItem;

/**
 * An unlocked image opens the puzzle with request code 1. A locked one waits in pendingPosition
 * while the rewarded video shows.
 */
class ImageClickListener implements AdapterView.OnItemClickListener {

    final ImageSelectorActivity activity;

    ImageClickListener(final ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = activity.items.get(position);
        if (UnlockStore.isUnlocked(activity, item.imageNum, item.mode)) {
            // Loaded now, the interstitial shows when the puzzle returns.
            if (AdManager.getInstance().isInterstitialTimeUp()) {
                AdManager.getInstance().interstitialAd.loadAd(AdManager.getInstance().buildAdRequest(activity));
            }
            Intent intent = new Intent(activity, ImagePuzzle.class);
            // The mode goes as its enum name, which ImagePuzzle turns back into a Difficulty with
            // valueOf.
            intent.putExtra("mode", item.mode.toString());
            intent.putExtra("imageNum", item.imageNum);
            activity.startActivityForResult(intent, 1);
        } else {
            // Set before the ad shows, since RewardedListener reads it to know which image the
            // reward unlocks; it is set even when the toast shows instead.
            activity.pendingPosition = position;
            if (AdManager.getInstance().rewardedVideoAd.isLoaded()) {
                AdManager.getInstance().rewardedVideoAd.show();
            } else {
                Toast.makeText(activity, R.string.rewarded_not_ready, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
