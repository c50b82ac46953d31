/*
 * Handles the outcome of the app-open ad that is requested once the splash screen's ad SDK is
 * ready. A loaded ad is shown at once. An error or the ad closing both open MainActivity and
 * finish the splash, so the user moves on either way.
 */
package com.prirorex.wallpaper;

import helpers.AdHelper;
import helpers.AdManager;

import android.content.Intent;
import android.util.Log;

import com.prirorex.wallpaper.util.AppOpenManager;

class AdCloseListener implements AppOpenManager.AdCallback {
    final AdLoadListener listener;

    AdCloseListener(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError() {
        Log.e("AAAAAAAAA", "onError: ");
        // Finishing the splash after starting MainActivity keeps back from returning to it.
        this.listener.activity.startActivity(new Intent(this.listener.activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        AdHelper.animateEnter(this.listener.activity);
        this.listener.activity.finish();
    }

    @Override
    public void onClosed() {
        Log.e("AAAAAAAAA", "onClosed: ");
        this.listener.activity.startActivity(new Intent(this.listener.activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        AdHelper.animateEnter(this.listener.activity);
        this.listener.activity.finish();
    }

    @Override
    public void onLoaded() {
        Log.e("AAAAAAAAA", "onLoaded: ");
        AdManager.init();
        AdManager.instance.showAppOpenAd();
    }
}
