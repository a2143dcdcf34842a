/*
 * Records unlocks per image and per difficulty in the private shared preferences opened with a
 * null name, and answers whether an image may be played.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralazo.studio.puzzle.german.shepherd.activity.ModesActivity;

public class UnlockStore {
    private static int unlockInterval = 4;

    public static boolean isUnlocked(Context ctx, int imageId, ModesActivity.Difficulty difficulty) {
        SharedPreferences sp = ctx.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        // Only ids divisible by 4 can be locked: image 5 is open at once, while 4 and 8 stay
        // locked until a key such as Imgv24modeEasy: Unlocked exists for that difficulty.
        if (sp.contains("Imgv2" + imageId + "mode" + difficulty.toString() + ": Unlocked") ||
                (imageId % unlockInterval != 0)) {
            return true;
        }

        return false;
    }

    public static void markUnlocked(Context ctx, int imageId, ModesActivity.Difficulty difficulty) {
        SharedPreferences sharedPref = ctx.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        // An existing key is left untouched; otherwise commit writes the new key synchronously.
        if (!sharedPref.contains("Imgv2" + imageId + "mode" + difficulty.toString() + ": Unlocked")) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("Imgv2" + imageId + "mode" + difficulty.toString() + ": Unlocked", true);
            editor.commit();
        }
    }
}
