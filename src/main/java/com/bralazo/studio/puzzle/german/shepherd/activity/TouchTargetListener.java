/*
 * Records the last view touched in the puzzle's touchedView while trackTouches is on. Returning
 * false lets the view's own touch handling run as well.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class TouchTargetListener implements View.OnTouchListener {

    final ImagePuzzle puzzle;

    TouchTargetListener(final ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (puzzle.trackTouches) {
            puzzle.touchedView = view;
        }
        return false;
    }

}
