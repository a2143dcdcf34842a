/*
 * Shows the overlay on click, raises it above its siblings with bringToFront so it is not covered,
 * and sets overlayVisible.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.view.View;

class OverlayShowListener implements View.OnClickListener {

    final ImagePuzzle puzzle;

    OverlayShowListener(final ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void onClick(View v) {
        puzzle.overlayView.setVisibility(View.VISIBLE);
        puzzle.overlayView.bringToFront();
        puzzle.overlayVisible = true;
    }

}
