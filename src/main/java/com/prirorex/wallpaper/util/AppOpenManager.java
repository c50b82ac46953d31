package com.prirorex.wallpaper.util;

/**
 * Names the steps of an app-open ad that helpers.AdManager reports.
 */
public class AppOpenManager {

    public interface AdCallback {
        void onLoaded();

        void onError();

        void onClosed();
    }
}
