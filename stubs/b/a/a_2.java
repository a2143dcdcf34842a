// Stand-in for an obfuscated helper under the name that ModesActivity calls: b(Context, path)
// decodes the bitmap at that path in the app's assets, or gives null when it cannot be read.
package b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class a_2 {
    public static Bitmap b(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
