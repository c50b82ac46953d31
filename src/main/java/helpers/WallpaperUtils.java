/*
 * Shared helpers for the screens: status bar height, dp conversion, navigation bar colour, name
 * search over the bundled wallpapers, a permission gate run before saving, and setting the device
 * wallpaper. Search returns bare asset names, which become loadable URIs when appended to
 * ASSET_PREFIX, as the grid and the preview do.
 */
package helpers;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WallpaperUtils {

    public static final String ASSET_PREFIX = "file:///android_asset/wallpapers/";

    public interface PermissionCallback {
        void onGranted();
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the height falls back to 0
        // instead of throwing.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(int dp) {
        // Uses the system display metrics, so no Context is needed. At a density of 2.0, 8 dp
        // gives 16 px, and fractions round to the nearest pixel.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void setNavigationBarColor(Activity activity, int colorRes) {
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * Names of the bundled wallpapers whose file name contains the query, ignoring case.
     */
    public static List<String> searchWallpapers(Context context, String query) {
        List<String> found = new ArrayList<>();
        try {
            for (String name : context.getAssets().list("wallpapers")) {
                // Both sides are lower-cased with Locale.ROOT, so "BLUE" matches "blue-ocean.png".
                // An empty query matches every name, and results keep the order of
                // AssetManager.list.
                if (name.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    found.add(name);
                }
            }
        } catch (IOException e) {
            // If listing fails, whatever matched before the failure is returned, which is usually
            // an empty list.
            Log.e("WallpaperUtils", "listing wallpapers", e);
        }
        return found;
    }

    /**
     * The only action, "SAVE", writes into the app's own pictures folder, which needs
     * WRITE_EXTERNAL_STORAGE before Android 4.4 alone. Once granted, the user taps again.
     */
    public static void requestPermission(Activity activity, PermissionCallback callback, String action) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // From KitKat on, the callback runs at once. Before that it runs only if the permission
        // was already granted; otherwise a request with code 1 is made and the callback is not
        // called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        }
    }

    /**
     * Makes prefix + entry the device wallpaper; with an empty prefix the entry is a file path.
     */
    public static void setWallpaper(Activity activity, String prefix, String entry) {
        // Glide decodes the image in the background and hands the bitmap to onResourceReady on the
        // main thread.
        Glide.with(activity).asBitmap().load(prefix + entry).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                try {
                    WallpaperManager.getInstance(activity).setBitmap(bitmap);
                } catch (IOException e) {
                    Log.e("WallpaperUtils", "setting the wallpaper", e);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
