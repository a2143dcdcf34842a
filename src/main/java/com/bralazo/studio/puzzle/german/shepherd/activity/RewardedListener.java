/*
 * Works with ImageClickListener: it reads pendingPosition, which the click sets before showing the
 * video.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.widget.BaseAdapter;
import android.widget.GridView;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.bralazo.studio.puzzle.german.shepherd.R;

import app.ads.UnlockStore;

/**
 * The reward unlocks the pending image for the activity's mode. A closed video makes way for the
 * next one.
 */
class RewardedListener implements RewardedVideoAdListener {

    final ImageSelectorActivity activity;

    RewardedListener(final ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The unlock is stored for the activity's mode, so the same image stays locked in other
        // difficulties.
        UnlockStore.markUnlocked(activity, activity.items.get(activity.pendingPosition).imageNum, activity.mode);
        GridView gridView = activity.findViewById(R.id.gridViewImages);
        ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loading right after the close lets a later locked tap find a video already loaded.
        activity.loadRewardedAd();
    }

}
