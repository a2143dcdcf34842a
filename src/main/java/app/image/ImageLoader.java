/*
 * Turns image files packed in the app's assets into bitmaps. One shared instance gives the path
 * rule for numbered images, and a static decoder handles any path.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Singleton that decodes the numbered images in the app's assets.
 */
public class ImageLoader {
    private static ImageLoader instance = null;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (ImageLoader.instance == null) {
            ImageLoader.instance = new ImageLoader();
        }
        return ImageLoader.instance;
    }

    /**
     * Decodes assets folder/number.png. Encrypted images are not decoded here, so they give null.
     */
    public Bitmap loadImage(Context context, int number, String folder, boolean encrypted) {
        if (encrypted) {
            return null;
        }
        // Number 2 in folder images reads images/2.png.
        return decodeAsset(context, folder + "/" + number + ".png");
    }

    /**
     * Decodes the bitmap at this path in the app's assets, or gives null when it cannot be read.
     */
    public static Bitmap decodeAsset(Context context, String path) {
        // try-with-resources closes the stream whether decoding ends or throws.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing asset makes open throw IOException and so also yields null, as does data
            // that BitmapFactory cannot decode.
            return null;
        }
    }
}
