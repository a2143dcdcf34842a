/*
 * Runs one game. onCreate loads the chosen image, cuts it into a shuffled square grid of tagged
 * piece views, and restarts the shared Stopwatch from zero. Drags between pieces end in swap,
 * which also detects the solved board; it then stops the clock, shows the time and sends an
 * analytics event. Pausing goes through PauseHandler, from the pause button and from onPause, and
 * the flags below tell the listeners whether pausing and moving pieces are allowed.
 */
package com.bralazo.studio.puzzle.german.shepherd.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bralazo.studio.puzzle.german.shepherd.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.AnalyticsTracker;
import app.ads.Stopwatch;
import app.image.ImageLoader;

/**
 * Puzzle screen. The starting Intent carries "mode", a Difficulty name, and "imageNum". Each piece
 * on the board is tagged with the index of the part of the image that it shows.
 */
public class ImagePuzzle extends Activity {

    boolean completed = false;
    /**
     * Cleared on completion, after which neither the pause button nor leaving the screen pauses.
     */
    boolean canPause = true;
    /**
     * Gates dragging and dropping of pieces; it is false while paused or once the puzzle is
     * solved.
     */
    boolean trackTouches = true;
    boolean overlayVisible = false;
    int touchMoveCount = 0;
    /**
     * The piece that a drop swaps with its target.
     */
    View touchedView;
    PauseHandler pauseHandler;
    ImageView pauseButton;
    View pauseMenu;
    RelativeLayout slidingLayout;
    ImageView overlayView;
    View rootLayout;
    Stopwatch stopwatch;

    private GridLayout board;
    private Bitmap[] pieces;
    private ModesActivity.Difficulty mode;
    private int imageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);

        // valueOf throws when the extra is missing or names no Difficulty.
        mode = ModesActivity.Difficulty.valueOf(getIntent().getStringExtra("mode"));
        imageNum = getIntent().getIntExtra("imageNum", 1);

        rootLayout = findViewById(R.id.rootLayout);
        board = findViewById(R.id.board);
        slidingLayout = findViewById(R.id.slidingLayout);
        pauseMenu = findViewById(R.id.pauseMenu);
        pauseButton = findViewById(R.id.pauseButton);
        overlayView = findViewById(R.id.overlayView);
        pauseHandler = new PauseHandler(this);

        Bitmap image = ImageLoader.getInstance().loadImage(this, imageNum, "images", getResources().getBoolean(R.bool.encrypted));
        overlayView.setImageBitmap(image);
        overlayView.setOnClickListener(new OverlayHideListener(this));
        findViewById(R.id.buttonPreview).setOnClickListener(new OverlayShowListener(this));
        pauseButton.setOnTouchListener(new PauseButtonTouchListener(this));
        // Runs after the first layout, when the panel has its height.
        slidingLayout.post(new OverlayAnimator(this));

        layPieces(image);

        // reset true starts the count at zero for every new puzzle.
        stopwatch = Stopwatch.getInstance(this, true);
    }

    /**
     * Cuts the image into N x N pieces, N = 3 on Easy up to 8 on XXXHard, and lays them on the
     * board in an order that is never the solved one.
     */
    private void layPieces(Bitmap image) {
        // The Difficulty order sets the side: Medium, ordinal 1, gives 4, so 16 pieces.
        int n = mode.ordinal() + 3;
        // Integer division drops leftover pixels. A 480 px wide image on Medium gives 120 px
        // pieces, and with 481 px the last column of pixels is left out.
        int width = image.getWidth() / n;
        int height = image.getHeight() / n;
        // Pieces are drawn screen width / n square, so the board spans the screen width whatever
        // the image size, e.g. 1080 / 4 = 270 px.
        int pieceSize = getResources().getDisplayMetrics().widthPixels / n;
        pieces = new Bitmap[n * n];
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < pieces.length; i++) {
            // Piece i comes from column i % n and row i / n: with n = 4, piece 6 starts at column
            // 2, row 1.
            pieces[i] = Bitmap.createBitmap(image, i % n * width, i / n * height, width, height);
            order.add(i);
        }
        List<Integer> solved = new ArrayList<>(order);
        // Reshuffles until the order differs from the solved one; with at least 9 pieces other
        // orders exist, so the loop ends.
        do {
            Collections.shuffle(order);
        } while (order.equals(solved));

        board.setColumnCount(n);
        TouchTargetListener touchListener = new TouchTargetListener(this);
        PieceDragListener dragListener = new PieceDragListener(this);
        for (int piece : order) {
            ImageView pieceView = new ImageView(this);
            pieceView.setScaleType(ImageView.ScaleType.FIT_XY);
            pieceView.setImageBitmap(pieces[piece]);
            // The tag is the piece's solved index, while the view's place among the board's
            // children is its current position.
            pieceView.setTag(piece);
            pieceView.setOnTouchListener(touchListener);
            pieceView.setOnLongClickListener(dragListener);
            pieceView.setOnDragListener(dragListener);
            board.addView(pieceView, new ViewGroup.LayoutParams(pieceSize, pieceSize));
        }
    }

    /**
     * Swaps the pieces shown by the two views, then completes the puzzle when every piece is in
     * its place.
     */
    void swap(ImageView first, ImageView second) {
        Object piece = first.getTag();
        first.setTag(second.getTag());
        second.setTag(piece);
        // Bitmaps follow the tags, so the views stay where they are and only their contents trade.
        first.setImageBitmap(pieces[(Integer) first.getTag()]);
        second.setImageBitmap(pieces[(Integer) second.getTag()]);

        for (int i = 0; i < board.getChildCount(); i++) {
            if ((Integer) board.getChildAt(i).getTag() != i) {
                return;
            }
        }
        completed = true;
        canPause = false;
        trackTouches = false;
        stopwatch.pause();
        Toast.makeText(this, getString(R.string.puzzle_completed, stopwatch.hours, stopwatch.minutes,
                stopwatch.seconds), Toast.LENGTH_LONG).show();
        AnalyticsTracker.getInstance(getApplicationContext()).sendEvent("PuzzleCompleted", mode.toString(),
                "Image " + imageNum, String.valueOf(stopwatch.hours * 3600 + stopwatch.minutes * 60 + stopwatch.seconds));
    }

    /**
     * Shows the resume icon while the pause menu shows, and the pause icon otherwise.
     */
    void updatePauseButton() {
        pauseButton.setImageResource(pauseMenu.getVisibility() == View.VISIBLE
                ? R.drawable.resume_button_hover : R.drawable.pause_button);
    }

    @Override
    protected void onPause() {
        // Posting lets the pause run from the main queue after onPause has returned.
        pauseHandler.post(new AutoPauseRunnable(this));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The Stopwatch outlives this activity, so its timer thread is stopped here.
        stopwatch.timer.cancel();
        super.onDestroy();
    }
}
