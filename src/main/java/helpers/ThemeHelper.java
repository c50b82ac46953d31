package helpers;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Keeps the night mode the user chose; the splash applies it at each start.
 */
public class ThemeHelper {

    private static final String PREFS = "theme";
    private static final String NIGHT_MODE = "night_mode";

    public static int getNightMode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public static void setNightMode(Context context, int mode) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(NIGHT_MODE, mode).apply();
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
