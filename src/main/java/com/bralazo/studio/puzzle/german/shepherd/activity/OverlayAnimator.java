/*
 * Slides the puzzle's sliding layout up at once, leaving visible only a strip as tall as the pause
 * button. The heights are read when this runs, so before layout both are 0 and the layout does not
 * move.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.animation.ObjectAnimator;
import android.widget.RelativeLayout;

class OverlayAnimator implements Runnable {

    final ImagePuzzle puzzle;

    OverlayAnimator(final ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void run() {
        final ObjectAnimator animatorY = ObjectAnimator.ofFloat(
                puzzle.slidingLayout, "translationY", 0, -puzzle.slidingLayout.getHeight() + puzzle.pauseButton.getHeight());
        animatorY.setDuration(0);
        animatorY.start();
    }

}
