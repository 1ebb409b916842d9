/*
 * Application class that initializes Mobile Ads and AppMetrica with activity auto-tracking at
 * startup, then stores the application context in a static field for code that has no context of
 * its own.
 */
package app.mods.weapons.addons;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class App extends MultiDexApplication {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        YandexMetricaConfig.Builder builder = YandexMetricaConfig.newConfigBuilder(Constants.APPMETRICA_ID);
        YandexMetrica.activate(getApplicationContext(), builder.build());
        YandexMetrica.enableActivityAutoTracking(this);
        App.context = getApplicationContext();

    }



    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return App.context;
    }
}
