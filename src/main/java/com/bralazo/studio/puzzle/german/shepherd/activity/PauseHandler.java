/*
 * Bound to the main looper, so anything posted to it, such as the auto pause from onPause, runs on
 * the UI thread.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Pauses and resumes the puzzle on the UI thread.
 */
class PauseHandler extends Handler {

    final ImagePuzzle puzzle;

    PauseHandler(final ImagePuzzle puzzle) {
        super(Looper.getMainLooper());
        this.puzzle = puzzle;
    }

    /**
     * Shows the pause menu on the opened panel, stops the clock and the pieces.
     */
    void pause() {
        puzzle.pauseMenu.setVisibility(View.VISIBLE);
        // A translation of 0 is the fully opened panel; when collapsed, the panel sits at a
        // negative offset.
        puzzle.slidingLayout.setTranslationY(0);
        puzzle.stopwatch.pause();
        puzzle.trackTouches = false;
    }

    /**
     * Hides the menu and collapses the panel. Clock and pieces go on unless the puzzle is completed.
     */
    void resume() {
        puzzle.pauseMenu.setVisibility(View.INVISIBLE);
        // Posted rather than run at once, so OverlayAnimator slides the panel back after the
        // current message.
        post(new OverlayAnimator(puzzle));
        if (!puzzle.completed) {
            puzzle.stopwatch.resume();
            puzzle.trackTouches = true;
        }
    }

}
