/*
 * Pauses the puzzle and refreshes its pause button when run, unless the puzzle is already
 * completed.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

class AutoPauseRunnable implements Runnable {

    final ImagePuzzle puzzle;

    AutoPauseRunnable(final ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public void run() {
        if (!puzzle.completed) {
            puzzle.pauseHandler.pause();
            puzzle.updatePauseButton();
        }
    }

}
