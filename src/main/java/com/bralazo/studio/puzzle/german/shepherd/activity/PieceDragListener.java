/*
 * Starts a drag on a long press and answers drag events on every piece. Both halves check
 * trackTouches, so pausing stops new drags and drops.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * A long press drags a piece, and the piece that it is dropped on swaps places with touchedView.
 */
class PieceDragListener implements View.OnLongClickListener, View.OnDragListener {

    final ImagePuzzle puzzle;

    PieceDragListener(final ImagePuzzle puzzle) {
        this.puzzle = puzzle;
    }

    @Override
    public boolean onLongClick(View view) {
        if (puzzle.trackTouches) {
            view.startDragAndDrop(null, new View.DragShadowBuilder(view), null, 0);
        }
        // Returning false while paused leaves the long press unconsumed.
        return puzzle.trackTouches;
    }

    @Override
    public boolean onDrag(View target, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP && puzzle.trackTouches) {
            puzzle.swap((ImageView) puzzle.touchedView, (ImageView) target);
        }
        // Answering true, including to the drag start, keeps the view receiving events up to the
        // drop.
        return true;
    }

}
