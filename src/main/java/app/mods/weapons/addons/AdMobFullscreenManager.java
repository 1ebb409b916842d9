/*
 * Wraps one interstitial ad for a delegate. The constructor attaches the listener and starts the
 * first load at once, so ADLoaded can fire before the caller has done anything else. ADIsClosed
 * fires both when a shown ad is dismissed and when a load fails. completed() marks the caller as
 * ready and shows the ad if it has already loaded. reloadAd() sends a fresh request on the same ad
 * object.
 */
package app.mods.weapons.addons;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads one interstitial and tells the delegate when it is loaded, and when it is closed or could
 * not be loaded, so the caller never waits for an ad that will not come.
 */
public class AdMobFullscreenManager {

    public interface AdMobFullscreenDelegate {
        void ADLoaded();

        void ADIsClosed();
    }

    /**
     * Set by completed(): the caller is ready for the ad to be shown.
     */
    public boolean tryingShowDone;

    private final InterstitialAd interstitialAd;

    public AdMobFullscreenManager(Activity activity, final AdMobFullscreenDelegate delegate) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                delegate.ADLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                delegate.ADIsClosed();
            }

            @Override
            public void onAdClosed() {
                delegate.ADIsClosed();
            }
        });
        reloadAd();
    }

    /**
     * The flag is set before showAdd runs, so it is true even when no ad was ready to show.
     */
    public void completed() {
        tryingShowDone = true;
        showAdd();
    }

    public void showAdd() {
        // If the ad has not loaded yet, this returns without showing anything and without
        // arranging a later show.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public void reloadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
