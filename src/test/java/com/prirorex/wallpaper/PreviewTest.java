/*
 * Robolectric tests of PagerPreviewActivity's save, set, share and delete buttons, and of how the
 * interstitial counter moves on swipes. open starts the preview on the last entry given, and saved
 * copies a bundled asset into the saved folder so it acts as a user's file. Results posted back by
 * Glide or background work are awaited with SearchTest.idleUntil. reset puts the static adCounter
 * back to 0 so one test's swipes or clicks do not carry into the next.
 */
package com.prirorex.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import helpers.AdState;
import helpers.ImageSaver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    /**
     * The same value as WallpaperUtils.ASSET_PREFIX.
     */
    private static final String BUNDLED = "file:///android_asset/wallpapers/";

    @After
    public void reset() {
        AdState.adCounter = 0;
    }

    private static PagerPreviewActivity open(String prefix, String... wallpapers) {
        // The position is the last index, so open(BUNDLED, "blue-ocean.png", "red-sunset.png")
        // starts on red-sunset.png.
        Intent intent = new Intent().putExtra("prefix", prefix).putExtra("position", wallpapers.length - 1)
                .putStringArrayListExtra("wallpapers", new ArrayList<>(Arrays.asList(wallpapers)));
        return Robolectric.buildActivity(PagerPreviewActivity.class, intent).setup().get();
    }

    private static String saved(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(ImageSaver.getSavedFolder(context), name);
        try (InputStream in = context.getAssets().open("wallpapers/" + name)) {
            // Files.copy with no options throws if the target exists, so each test saves a given
            // name at most once.
            Files.copy(in, file.toPath());
        }
        return file.getPath();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void saveWritesTheCurrentBundledWallpaperIntoTheSavedFolder() {
        PagerPreviewActivity activity = open(BUNDLED, "blue-ocean.png", "red-sunset.png");
        // A bundled wallpaper shows no delete button; only saved files get one.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_preview_delete).getVisibility());
        click(activity, R.id.btn_preview_save);
        File file = new File(ImageSaver.getSavedFolder(activity), "red-sunset.png");
        // Saving finishes asynchronously, so the test polls until the file appears and then checks
        // that it decodes as an image.
        SearchTest.idleUntil(file::exists);
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
        // Expects result code 10 after a save, the same code that the delete test checks after a
        // deletion.
        assertEquals(10, shadowOf(activity).getResultCode());
    }

    @Test
    public void setMakesTheCurrentWallpaperTheDeviceWallpaper() {
        PagerPreviewActivity activity = open(BUNDLED, "green-forest.png");
        click(activity, R.id.btn_preview_set);
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // The device wallpaper is set only after Glide delivers the bitmap, so the test polls the
        // shadow WallpaperManager until it holds a system bitmap.
        SearchTest.idleUntil(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    @Test
    public void shareSendsASavedWallpaperAsAnImage() throws Exception {
        PagerPreviewActivity activity = open("", saved("blue-sky.png"));
        click(activity, R.id.btn_preview_share);
        SearchTest.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent is the chooser, and the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.prirorex.wallpaper.fileprovider", image.getAuthority());
        // Joining the cache folder and the URI path assumes the provider's path mapping reproduces
        // the file's place under the cache folder.
        assertNotNull(BitmapFactory.decodeFile(activity.getCacheDir() + image.getPath()));
    }

    @Test
    public void deleteRemovesTheCurrentSavedFileOnYesOnly() throws Exception {
        String first = saved("blue-ice.png");
        String second = saved("blue-lake.png");
        // The list order is second, then first, so the preview opens on first, the last entry.
        PagerPreviewActivity activity = open("", second, first);
        click(activity, R.id.btn_preview_delete);
        // Answering No must leave the file in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.card_no).performClick();
        assertTrue(new File(first).exists());

        click(activity, R.id.btn_preview_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.card_yes).performClick();
        assertFalse(new File(first).exists());
        // After one deletion one page remains and the activity stays open, now on the other saved
        // file.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.wallpaper_view_pager)).getAdapter().getCount());
        assertEquals(10, shadowOf(activity).getResultCode());
        assertFalse(activity.isFinishing());

        click(activity, R.id.btn_preview_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.card_yes).performClick();
        assertFalse(new File(second).exists());
        // Deleting the only remaining saved file closes the preview.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipeShowsTheLoadedInterstitialThenCountsTowardTheNext() {
        ViewPager pager = open(BUNDLED, "blue-ocean.png", "red-sunset.png").findViewById(R.id.wallpaper_view_pager);
        // The first swipe finds an interstitial already loaded. A shown ad here closes at once,
        // and its close sets adCounter to 0, so the count stays at 0.
        pager.setCurrentItem(0);
        assertEquals(0, AdState.adCounter);
        pager.setCurrentItem(1);
        // Each interstitial shows only once, so the next swipe just adds one toward the next
        // showing.
        assertEquals(1, AdState.adCounter);
    }
}
