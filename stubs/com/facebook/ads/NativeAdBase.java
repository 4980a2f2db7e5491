// Stand-in for Facebook Audience Network's NativeAdBase (not served): a native ad whose loads get no fill (the
// listener hears onError), so it never has content.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase implements Ad {

    private final Context context;
    private final String placementId;

    protected NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /**
     * Unlike Audience Network, which requests an ad, every load here ends in onError with no fill
     * on the main looper.
     */
    public void loadAd(NativeLoadAdConfig loadAdConfig) {
        NoFill.answer(this, loadAdConfig.listener);
    }

    @Override
    public void destroy() {
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        private NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener nativeAdListener) {
            this.listener = nativeAdListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static final class NativeLoadAdConfig {
        private final NativeAdListener listener;

        private NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
