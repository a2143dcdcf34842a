/*
 * Runs on the Timer's thread, not the UI thread. Finishing the splash after starting the menu
 * keeps the splash out of the back stack.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.content.Intent;

import java.util.TimerTask;

/**
 * Opens the menu and closes the splash.
 */
class SplashTask extends TimerTask {

    final SplashActivity activity;

    SplashTask(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, ModesActivity.class));
        activity.finish();
    }

}
