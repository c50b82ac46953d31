/*
 * The callback contract through which AdManager reports an app-open ad loading, failing or
 * closing.
 */
package com.prirorex.wallpaper.util;

public class AppOpenManager {

    public interface AdCallback {
        void onLoaded();

        void onError();

        void onClosed();
    }
}
