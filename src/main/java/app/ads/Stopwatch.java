/*
 * Keeps one elapsed-time counter for the app and shows it in three text views. getInstance binds
 * the views and calls restart, which replaces the Timer and schedules a StopwatchTask. That task
 * advances the counters on the timer thread and posts a StopwatchUpdater to the UI thread to
 * redraw them. pause and resume only flip the flag that the task reads, so ticking and redrawing
 * go on while paused.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.bralazo.studio.puzzle.german.shepherd.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance shared across screens. Each getInstance call rebinds the three views to the given
 * Activity, which must contain those ids, and restarts ticking, unpaused.
 */
public class Stopwatch {
    private static Stopwatch instance = null;

    public int hours = 0;
    public int minutes = 0;
    public int seconds = 0;
    boolean paused = false;
    TextView hoursView;
    TextView minutesView;
    TextView secondsView;
    public TimerTask task;
    public Timer timer;


    private Stopwatch() {
    }

    public static Stopwatch getInstance(Context context, Boolean reset) {
        if (Stopwatch.instance == null) {
            Stopwatch.instance = new Stopwatch();
        }

        // The cast throws ClassCastException for a context that is not an Activity.
        Activity activity = (Activity) context;

        instance.hoursView = activity.findViewById(R.id.textViewHoursValue);
        instance.minutesView = activity.findViewById(R.id.textViewMinutesValue);
        instance.secondsView = activity.findViewById(R.id.textViewSecondsValue);
        instance.restart(reset);

        return Stopwatch.instance;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * reset is a Boolean, so null throws on unboxing. false keeps the current counts.
     */
    private void restart(Boolean reset) {
        if (reset) {
            instance.hours = 0;
            instance.minutes = 0;
            instance.seconds = 0;
        }
        instance.paused = false;
        // Cancelling the old task stops two tasks from advancing the same counters, and cancelling
        // the old timer ends its thread.
        if (instance.task != null) {
            instance.timer.cancel();
            instance.task.cancel();
        }
        // A cancelled Timer cannot schedule again, so each restart builds a new one.
        instance.timer = new Timer();
        instance.task = new StopwatchTask(this);
        // No initial delay, then one tick every 1000 ms.
        instance.timer.schedule(instance.task, 0, 1000);
    }

}
