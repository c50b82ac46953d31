/*
 * Robolectric tests of the launch flow. SplashActivity hands over to MainActivity whether the
 * app-open ad closes or fails to load, back on the splash leaves without opening home, and a theme
 * chosen on home is reapplied by the next splash. Home's buttons start the search, saved and
 * privacy screens. reset clears FullScreenAd.noFill and the default night mode, both static, so
 * they do not carry into later tests.
 */
package com.prirorex.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.FullScreenAd;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void reset() {
        FullScreenAd.noFill = false;
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static String startedBy(SplashActivity splash) {
        // Two seconds of looper time let the splash's posted steps and ad callbacks run before the
        // test checks what was started; null means nothing was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashOpensHomeWhenTheAppOpenAdClosesOrFailsToLoad() {
        for (boolean noFill : new boolean[]{false, true}) {
            // With noFill set, FullScreenAd.load answers with null, which drives AdManager's error
            // path. Both paths must reach home.
            FullScreenAd.noFill = noFill;
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), startedBy(splash));
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void backOnTheSplashClosesItWithoutHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // Back is pressed before the handover, and even after the looper idles no home screen is
        // started.
        assertNull(startedBy(splash));
    }

    @Test
    public void themeChosenOnHomeIsAppliedByTheNextSplashWithoutRebuildingIt() {
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.btn_theme).performClick();
        // Resetting the in-memory default means only the stored preference can make the later
        // check pass. Robolectric's default configuration is not night, so the click stored
        // MODE_NIGHT_YES.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The splash must apply the mode without being destroyed and rebuilt.
        assertFalse(splash.isDestroyed());
    }

    @Test
    public void homeOpensSearchSavedAndThePrivacyPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<EditText>findViewById(R.id.search_input).setText("blue");
        main.findViewById(R.id.btn_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("blue", search.getStringExtra("search"));

        main.findViewById(R.id.btn_saved).performClick();
        Intent saved = shadowOf(main).getNextStartedActivity();
        assertEquals(PagerPreviewActivity.class.getName(), saved.getComponent().getClassName());
        // The saved list goes out with an empty prefix, so its entries are file paths.
        assertEquals("", saved.getStringExtra("prefix"));

        main.findViewById(R.id.btn_privacy).performClick();
        // The intent that home started is replayed into a new PrivacyActivity.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("file:///android_asset/privacy_policy.html",
                shadowOf(privacy.<WebView>findViewById(R.id.pp_webview)).getLastLoadedUrl());
        // Opening the asset checks that the page really exists in the app's assets, not only that
        // its URL was loaded.
        privacy.getAssets().open("privacy_policy.html").close();
    }
}
