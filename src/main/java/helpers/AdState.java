package helpers;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.MobileAds;

/**
 * The screens' ads: a native ad (a banner on the alternate network) and the interstitial that the
 * back and swipe counter rules ask for. The alternate network runs through the same ad SDK.
 */
public class AdState {

    public static int adCounter = 0;
    public static int adInterval = 3;
    public static boolean useAlternateAds = false;
    private static FullScreenAd interstitial;

    public static void initAds(Activity activity) {
        MobileAds.initialize(activity, status -> {
        });
    }

    public static void loadNativeAd(Activity activity, ViewGroup layout) {
        layout.removeAllViews();
        layout.addView(new AdView(activity));
    }

    public static void loadInterstitial(Activity activity) {
        FullScreenAd.load(ad -> interstitial = ad);
    }

    /**
     * Shows the loaded interstitial, if there is one; each shows once, and its close starts the
     * count again. No caller asks for a screen to open after it, so next is always null.
     */
    public static void showInterstitial(Activity activity, Intent next, int requestCode) {
        if (interstitial != null) {
            FullScreenAd shown = interstitial;
            interstitial = null;
            shown.show(() -> adCounter = 0);
        }
    }

    public static void initAlternateAds(Activity activity) {
        initAds(activity);
    }

    public static void loadAlternateNativeAd(Activity activity, ViewGroup layout) {
        loadNativeAd(activity, layout);
    }

    public static void loadAlternateBannerAd(Activity activity, ViewGroup layout) {
        loadNativeAd(activity, layout);
    }

    public static void loadAlternateInterstitial(Activity activity) {
        loadInterstitial(activity);
    }

    public static void showAlternateInterstitial(Activity activity, Intent next, int requestCode) {
        showInterstitial(activity, next, requestCode);
    }
}
