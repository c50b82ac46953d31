/*
 * Bridges ad SDK start-up to the app-open ad: once MobileAds reports initialization done, it asks
 * AdManager to load an app-open ad whose outcome AdCloseListener handles for this splash.
 */
package com.prirorex.wallpaper;

import helpers.AdManager;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdLoadListener implements OnInitializationCompleteListener {
    final SplashActivity activity;

    AdLoadListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AdManager.init();
        AdManager.instance.loadAppOpenAd(new AdCloseListener(this));
    }
}
