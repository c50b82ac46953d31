// Stand-in for the ad SDK's full-screen ads (app-open and interstitial): a load answers at once
// through its callback, with null when noFill is set; a shown ad closes at once and reports it.
package com.google.android.gms.ads;

public class FullScreenAd {

    public interface LoadCallback {
        void onLoaded(FullScreenAd adOrNullOnNoFill);
    }

    public static boolean noFill;

    public static void load(LoadCallback callback) {
        callback.onLoaded(noFill ? null : new FullScreenAd());
    }

    public void show(Runnable onClosed) {
        onClosed.run();
    }
}
