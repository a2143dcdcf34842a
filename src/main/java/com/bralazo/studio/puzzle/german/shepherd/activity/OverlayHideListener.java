/*
 * Hides the overlay view on click and clears overlayVisible so that the puzzle's flag matches the
 * screen.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.view.View;

class OverlayHideListener implements View.OnClickListener {

    final ImagePuzzle puzzle;

    OverlayHideListener(final ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void onClick(View v) {
        puzzle.overlayView.setVisibility(View.GONE);
        puzzle.overlayVisible = false;
    }

}
