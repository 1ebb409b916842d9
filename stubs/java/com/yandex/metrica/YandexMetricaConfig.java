// Stand-in for AppMetrica (an analytics service, not rebuilt here): a config that carries nothing.
package com.yandex.metrica;

public class YandexMetricaConfig {

    /**
     * The key is dropped here; the real builder keeps it for activation.
     */
    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
