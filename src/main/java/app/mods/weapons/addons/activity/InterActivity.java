/*
 * Screen with the splash layout that, driven by the shared Ads.go flag, alternates between asking
 * AdMobFullscreenManager for a fullscreen ad and closing at once. When it asks, it waits for the
 * manager's callbacks: ADLoaded shows the ad and ADIsClosed closes the screen, each only while the
 * manager's tryingShowDone flag is set.
 */
package app.mods.weapons.addons.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.mods.weapons.addons.AdMobFullscreenManager;
import app.mods.weapons.addons.Ads;
import app.mods.weapons.addons.R;

public class InterActivity extends AppCompatActivity implements AdMobFullscreenManager.AdMobFullscreenDelegate {

    private AdMobFullscreenManager fullscreenManager;
    private ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        // Show the ad only on every other launch
        if (Ads.go == true) {
            // Example: with go true, this run requests an ad and sets go to false; the next
            // InterActivity then closes at once and sets go back to true.
            Ads.go = !Ads.go;
            getAdManager().completed();
        } else {
            Ads.go = !Ads.go;
            finish();
        }
    }

    /**
     * Creates the manager on first use, so all callers in this screen share one instance.
     */
    private AdMobFullscreenManager getAdManager() {
        if (fullscreenManager == null) {
            configureManager();
        }
        return fullscreenManager;
    }

    private void configureManager() {
        if (fullscreenManager == null) {
            fullscreenManager = new AdMobFullscreenManager(this, this);
        } else {
            fullscreenManager.reloadAd();
        }
    }

    @Override
    public void ADLoaded() {
        if (getAdManager().tryingShowDone) {
            getAdManager().showAdd();
        }
    }

    @Override
    public void ADIsClosed() {
        if (getAdManager().tryingShowDone) {
            finish();
        }
    }

}
