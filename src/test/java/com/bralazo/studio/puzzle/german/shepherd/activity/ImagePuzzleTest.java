/*
 * Drives ImagePuzzle under Robolectric on a Medium game of image 2, a 4 x 4 board. The helpers
 * dispatch raw touches and drops and then drain the main looper, so posted work such as pause
 * handling and clock redraws runs before the asserts. The tests cover solving, the clock, the
 * pause button and panel, and the preview.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.bralazo.studio.puzzle.german.shepherd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagePuzzleTest {

    /** Image 2 in Medium, as the grid's tap opens it. */
    private ActivityController<ImagePuzzle> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePuzzle.class)
                .putExtra("mode", "Medium").putExtra("imageNum", 2);
        // setup runs the activity through create, start and resume.
        return Robolectric.buildActivity(ImagePuzzle.class, intent).setup();
    }

    private static void touch(View view, int action, float x) {
        // Drains the main looper so that anything the touch posted has run.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String waitAndRead(TextView view, long millis) throws InterruptedException {
        // The real sleep lets the Timer thread tick, and idling then runs the redraws it posted.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
        return view.getText().toString();
    }

    /** Drops the piece that belongs at each place onto it, as long presses and drags do. */
    private static void solve(GridLayout board) {
        // Each step finds the piece tagged place among the later views and drops it on place, so
        // places 0 to place are in order afterwards. A piece already in place matches nothing.
        // After a swap the view at j holds a different tag, so the inner loop finds no second
        // match.
        for (int place = 0; place < board.getChildCount(); place++) {
            for (int j = place + 1; j < board.getChildCount(); j++) {
                if ((Integer) board.getChildAt(j).getTag() == place) {
                    // The drop swaps touchedView with its target, so the piece is touched first.
                    touch(board.getChildAt(j), MotionEvent.ACTION_DOWN, 0);
                    board.getChildAt(place).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).build());
                }
            }
        }
    }

    @Test
    public void shuffledPiecesDroppedInPlaceCompleteThePuzzle() {
        ActivityController<ImagePuzzle> controller = open();
        ImagePuzzle puzzle = controller.get();
        GridLayout board = puzzle.findViewById(R.id.board);
        // Medium gives n = 4, so 16 pieces.
        assertEquals(16, board.getChildCount());
        boolean inPlace = true;
        for (int i = 0; i < 16; i++) {
            inPlace &= (Integer) board.getChildAt(i).getTag() == i;
        }
        // layPieces never lays the solved order.
        assertFalse(inPlace);

        solve(board);
        assertTrue(puzzle.completed);
        assertFalse(puzzle.canPause || puzzle.trackTouches);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Puzzle completed in "));
        // Exactly one analytics event is sent, by the completing swap.
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
        String event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(event.contains("Medium") && event.contains("Image 2"));

        // Completed, a tap on the button or leaving the screen does not pause.
        touch(puzzle.pauseButton, MotionEvent.ACTION_UP, 0);
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, puzzle.pauseMenu.getVisibility());
    }

    @Test
    public void clockCountsSecondsAndStandsStillWhilePaused() throws Exception {
        // An earlier puzzle, paused by leaving it, shares the singleton Stopwatch. The new puzzle
        // must still count, since getInstance restarts the Stopwatch unpaused.
        ActivityController<ImagePuzzle> earlier = open().pause();
        shadowOf(Looper.getMainLooper()).idle();
        earlier.stop().destroy();

        ImagePuzzle puzzle = open().get();
        TextView seconds = puzzle.findViewById(R.id.textViewSecondsValue);
        // Ticks come at 0 and 1000 ms, so after 1500 ms the count is at least 2.
        assertTrue(Integer.parseInt(waitAndRead(seconds, 1500)) >= 2);
        touch(puzzle.pauseButton, MotionEvent.ACTION_UP, 0);
        String paused = seconds.getText().toString();
        // Views keep refreshing while paused, so an unchanged text shows that the counters stood
        // still.
        assertEquals(paused, waitAndRead(seconds, 1200));
    }

    @Test
    public void pauseButtonTogglesTheMenuSlidesAndLeavingPauses() {
        ActivityController<ImagePuzzle> controller = open();
        ImagePuzzle puzzle = controller.get();
        float collapsed = puzzle.slidingLayout.getTranslationY();
        // The panel starts collapsed, at a negative offset.
        assertTrue(collapsed < 0);

        touch(puzzle.pauseButton, MotionEvent.ACTION_UP, 0);
        assertEquals(View.VISIBLE, puzzle.pauseMenu.getVisibility());
        assertEquals(0, puzzle.slidingLayout.getTranslationY(), 0);
        assertEquals(R.drawable.resume_button_hover, shadowOf(puzzle.pauseButton.getDrawable()).getCreatedFromResId());
        assertFalse(puzzle.trackTouches);
        touch(puzzle.pauseButton, MotionEvent.ACTION_UP, 0);
        assertEquals(View.INVISIBLE, puzzle.pauseMenu.getVisibility());
        assertEquals(collapsed, puzzle.slidingLayout.getTranslationY(), 0);
        assertTrue(puzzle.trackTouches);

        // A series of moves turns the gesture into a drag of the button, which ends centred on x
        // 200 and leaves the menu closed.
        for (int i = 0; i < 7; i++) {
            touch(puzzle.pauseButton, MotionEvent.ACTION_MOVE, 200);
        }
        touch(puzzle.pauseButton, MotionEvent.ACTION_UP, 200);
        assertEquals(200 - puzzle.pauseButton.getWidth() / 2, puzzle.pauseButton.getX(), 0);
        assertEquals(View.INVISIBLE, puzzle.pauseMenu.getVisibility());

        // Leaving the screen pauses through onPause and PauseHandler.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, puzzle.pauseMenu.getVisibility());
    }

    @Test
    public void previewShowsAndHidesTheWholeImage() {
        ImagePuzzle puzzle = open().get();
        puzzle.findViewById(R.id.buttonPreview).performClick();
        assertEquals(View.VISIBLE, puzzle.overlayView.getVisibility());
        // The overlay shows the whole image, not a piece: a Medium piece of this 480 px image is
        // 120 px wide.
        assertEquals(480, ((BitmapDrawable) puzzle.overlayView.getDrawable()).getBitmap().getWidth());
        puzzle.overlayView.performClick();
        assertEquals(View.GONE, puzzle.overlayView.getVisibility());
    }
}
