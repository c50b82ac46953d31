package helpers;

import android.app.Activity;

/**
 * Transitions played when a screen opens another or closes.
 */
public class AdHelper {

    public static void animateEnter(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void animateExit(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
