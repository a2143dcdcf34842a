/*
 * Plain holder that the selector fills and that the grid adapter and the listeners read.
 */
package app.model;

import android.graphics.Bitmap;

import com.bralazo.studio.puzzle.german.shepherd.activity.ModesActivity;

/**
 * One thumbnail of the image selector.
 */
public class ImageItem {
    public Bitmap bitmap;
    public ModesActivity.Difficulty mode;
    public int imageNum;
}
