// Stand-in for the support library's activity class, kept under the obfuscated name that
// ImageSelectorActivity extends: a plain Activity.
package b.h.a;

import android.app.Activity;

public class k extends Activity {
}
