/*
 * Built with an index into the activity's otherAppPackages array. The index is read on every
 * click, so the array's contents at click time decide which page opens.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of one of the promoted apps, or its web page when no app handles the
 * market: scheme.
 */
class OtherAppClickListener implements View.OnClickListener {

    final ModesActivity activity;
    final int index;

    OtherAppClickListener(final ModesActivity activity, final int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String packageName = activity.otherAppPackages[index];
        try {
            // startActivity throws ActivityNotFoundException when nothing handles the store
            // scheme, which sends the click to the browser form of the same page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException exception) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

}
