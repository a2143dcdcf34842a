/*
 * Posted by StopwatchTask after each tick, it reads the counters when it runs, so it shows their
 * values at that moment rather than at posting.
 */
package app.ads;

/**
 * Copies the counters into the three views. It touches views, so it must run on the UI thread.
 */
class StopwatchUpdater implements Runnable  {

    final StopwatchTask task;

    StopwatchUpdater(final StopwatchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.timer.hoursView.setText(String.valueOf(task.timer.hours));
        task.timer.minutesView.setText(String.valueOf(task.timer.minutes));
        task.timer.secondsView.setText(String.valueOf(task.timer.seconds));
    }
}
