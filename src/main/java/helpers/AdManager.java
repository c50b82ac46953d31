package helpers;

import com.google.android.gms.ads.FullScreenAd;
import com.prirorex.wallpaper.util.AppOpenManager;

/**
 * Holds the app-open ad between its load and its show, reporting each step to the callback.
 */
public class AdManager {

    public static AdManager instance;
    private AppOpenManager.AdCallback callback;
    private FullScreenAd appOpenAd;

    public static void init() {
        if (instance == null) {
            instance = new AdManager();
        }
    }

    public void loadAppOpenAd(AppOpenManager.AdCallback callback) {
        this.callback = callback;
        FullScreenAd.load(ad -> {
            appOpenAd = ad;
            if (ad == null) {
                callback.onError();
            } else {
                callback.onLoaded();
            }
        });
    }

    /**
     * Without a loaded ad there is nothing to close, so the callback hears of an error instead.
     */
    public void showAppOpenAd() {
        FullScreenAd ad = appOpenAd;
        appOpenAd = null;
        if (ad == null) {
            callback.onError();
        } else {
            ad.show(callback::onClosed);
        }
    }
}
