/*
 * Shows the splash layout and runs SplashTask once, on a Timer thread, after 2000 ms. Cancelling
 * the timer in onDestroy keeps the task from running if the activity is destroyed first.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bralazo.studio.puzzle.german.shepherd.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {

    private TimerTask splashTask;
    private Timer splashTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        splashTimer = new Timer();
        splashTask = new SplashTask(this);

        splashTimer.schedule(splashTask, 2000);
    }

    @Override
    protected void onDestroy() {
        splashTimer.cancel();
        super.onDestroy();
    }
}
