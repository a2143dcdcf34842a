package app.image;

import android.content.Context;
import android.graphics.Bitmap;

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
        return b.a.a_2.b(context, folder + "/" + number + ".png");
    }
}
