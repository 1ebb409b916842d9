// Stand-in for AppMetrica (an analytics service, not rebuilt here): it sends nothing anywhere.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public class YandexMetrica {

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    /**
     * Ignored here; the real library records activity starts and stops from then on.
     */
    public static void enableActivityAutoTracking(Application application) {
    }
}
