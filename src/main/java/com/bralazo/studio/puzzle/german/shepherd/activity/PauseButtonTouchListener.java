/*
 * Touch handler for the puzzle's pause button. It tells a drag from a tap by counting move events
 * in touchMoveCount: more than 6 moves slide the button horizontally, fewer than 6 at release
 * toggle the pause, and the count resets on every release.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bralazo.studio.puzzle.german.shepherd.R;

class PauseButtonTouchListener implements View.OnTouchListener {

    final ImagePuzzle puzzle;

    PauseButtonTouchListener(final ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The icon is reset on every touch event, based on the pause menu's visibility.
        if (puzzle.pauseMenu.getVisibility() == View.INVISIBLE) {
            puzzle.pauseButton.setImageResource(R.drawable.pause_button);
        } else {
            puzzle.pauseButton.setImageResource(R.drawable.resume_button_hover);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            puzzle.touchMoveCount++;
            Log.d("onTouch", "Move");
            // Drag the button horizontally while it stays inside the screen
            if (puzzle.touchMoveCount > 6) {
                int X = (int) event.getRawX() - puzzle.pauseButton.getWidth() / 2;
                // Both edges are checked. With a 100 px button, a finger at raw x 40 gives X = -10
                // and is ignored, and the button moves only while x + 50 stays below the root
                // width.
                if (X > 0) {
                    if ((((int) event.getRawX()) + (puzzle.pauseButton.getWidth() / 2)) < puzzle.rootLayout.getWidth()) {
                        puzzle.pauseButton.setX(X);
                    }
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Few move events mean a tap rather than a drag
            if (puzzle.touchMoveCount < 6) {
                Log.d("onTouch", "Click");
                if (puzzle.pauseMenu.getVisibility() == View.INVISIBLE && puzzle.canPause) {
                    puzzle.pauseHandler.pause();
                } else {
                    puzzle.pauseHandler.resume();
                }
            }
            puzzle.touchMoveCount = 0;
            puzzle.updatePauseButton();
        }
        // Consuming every event keeps the move and up events coming to this listener.
        return true;
    }

}
