/*
 * Writes bitmaps as PNG through writePng. saveImage writes into the app's external pictures folder
 * under the given name. shareImage writes to a fixed cache file, then hands its content URI to a
 * share chooser. getSavedFolder is also the folder that the home screen lists.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saved wallpapers are image files in the app's pictures folder, named by their entry.
 */
public class ImageSaver {

    public static File getSavedFolder(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public static void saveImage(Activity activity, Bitmap bitmap, String name) {
        writePng(bitmap, new File(getSavedFolder(activity), name));
    }

    /**
     * Shares a copy in the cache folder through the app's FileProvider (res/xml/file_paths.xml).
     */
    public static void shareImage(Activity activity, Bitmap bitmap) {
        // The name is fixed, so each share overwrites the previous copy; mkdirs creates the
        // "shared" folder on first use.
        File file = new File(activity.getCacheDir(), "shared/wallpaper.png");
        file.getParentFile().mkdirs();
        // If compression fails or the write throws, no chooser opens.
        if (!writePng(bitmap, file)) {
            return;
        }
        // The authority is the package name + ".fileprovider", so for this app it is
        // com.prirorex.wallpaper.fileprovider, and it has to match the provider that the app
        // declares.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        // The read-grant flag lets the app the user chooses open the content URI.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, "Share wallpaper"));
    }

    private static boolean writePng(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored. compress's false result is passed
            // up to the caller.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("ImageSaver", "writing " + file, e);
            return false;
        }
    }
}
