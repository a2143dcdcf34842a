/*
 * Runs once per second on the Stopwatch's timer thread, changes the shared counters there, and
 * hands every redraw to the UI thread.
 */
package app.ads;

import android.app.Activity;

import java.util.TimerTask;

class StopwatchTask extends TimerTask {
    final Stopwatch timer;

    StopwatchTask(final Stopwatch timer) {
        this.timer = timer;
    }

    /**
     * Counts up once per tick. Seconds go 59, 60, then 1 with minutes + 1. Minutes reaching 60
     * become 0 with hours + 1. Views refresh even while paused.
     */
    @Override
    public void run() {
        if (!timer.paused) {
            if (timer.seconds == 60) {
                timer.seconds = 1;
                timer.minutes++;
            } else {
                timer.seconds++;
            }
            // This is checked after the seconds step so that a carry lands in the same tick:
            // 0:59:60 becomes 0:60:1, then 1:0:1.
            if (timer.minutes == 60) {
                timer.minutes = 0;
                timer.hours++;
            }
        }
        // The hours view's context must be an Activity, or this cast throws.
        ((Activity) timer.hoursView.getContext()).runOnUiThread(new StopwatchUpdater(this));
    }
}
