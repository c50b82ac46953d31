/*
 * Robolectric tests of SearchActivity. A match fills a grid around an ad row and a tap opens the
 * preview, no match hides the grid behind a toast, and a back press that reaches the ad interval
 * shows an interstitial instead of leaving. idleUntil is shared with PreviewTest for waiting on
 * results posted to the main looper, and reset restores the static ad counter after each test.
 */
package com.prirorex.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helpers.AdState;

import java.time.Duration;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @After
    public void reset() {
        AdState.adCounter = 0;
    }

    /** AsyncTask and Glide post their results to the main looper from other threads. */
    static void idleUntil(BooleanSupplier done) {
        // A 10-second wall-clock limit fails with "timed out" instead of hanging. Each round
        // advances 100 ms of looper time so delayed posts also run.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static SearchActivity search(String query) {
        return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("search", query)).setup().get();
    }

    @Test
    public void matchesFillTheGridAroundAnAdRowAndATapOpensThePreview() {
        SearchActivity activity = search("BLUE");
        RecyclerView grid = activity.findViewById(R.id.search_recycler);
        idleUntil(() -> grid.getChildCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        // Seven bundled names contain "blue" (listed below). Only a cycle of 7 puts an ad at
        // position 6 with a count of 8: 7 + 7/6 = 8.
        assertEquals(8, grid.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // The ad row at position 6 spans three columns, while position 7 is a single wallpaper
        // cell.
        assertEquals(3, spans.getSpanSize(6));
        assertEquals(1, spans.getSpanSize(7));

        grid.scrollToPosition(7);
        // Scrolling makes position 7 bind. The ad holder at 6 then holds exactly one view, because
        // loadNativeAd clears the layout before adding.
        idleUntil(() -> grid.findViewHolderForAdapterPosition(7) != null);
        assertEquals(1, ((ViewGroup) grid.findViewHolderForAdapterPosition(6).itemView).getChildCount());
        // The search screen's own native_lay is also filled with exactly one ad view.
        assertEquals(1, activity.<ViewGroup>findViewById(R.id.native_lay).getChildCount());
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PagerPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The lists are compared as sets because the order comes from asset listing, which the
        // code does not fix.
        assertEquals(new TreeSet<>(Arrays.asList("blue-ice.png", "blue-lake.png", "blue-night.png", "blue-ocean.png",
                "blue-river.png", "blue-sky.png", "blue-wave.png")),
                new TreeSet<>(preview.getStringArrayListExtra("wallpapers")));
        // Position 7 maps to index 7 − 8/7 = 6.
        assertEquals(6, preview.getIntExtra("position", -1));
        assertEquals("file:///android_asset/wallpapers/", preview.getStringExtra("prefix"));
    }

    @Test
    public void noMatchHidesGridAndLoadingAndSaysSo() {
        SearchActivity activity = search("purple");
        // The empty result arrives as a toast posted after the background search, so the test
        // waits for it.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Wallpaper found.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_recycler).getVisibility());
    }

    @Test
    public void backThatReachesTheIntervalShowsTheInterstitialAndStays() {
        SearchActivity activity = search("red");
        // The counter is set one below adInterval (3), so this press reaches the interval. The
        // activity stays, and the interstitial's close resets the counter to 0; the next press
        // finds no interstitial due and leaves.
        AdState.adCounter = AdState.adInterval - 1;
        activity.findViewById(R.id.btn_back).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(0, AdState.adCounter);
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
