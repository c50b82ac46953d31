package com.prirorex.wallpaper;

import helpers.AdManager;

import n1.b_2;
import n1.c_2;

class AdLoadListener implements c_2 {
    final SplashActivity activity;

    AdLoadListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Loads the app-open ad, whose callbacks reach the splash through this listener.
     */
    @Override
    public void a(b_2 initializationStatus) {
        AdManager.init();
        AdManager.instance.loadAppOpenAd(new AdCloseListener(this));
    }
}
