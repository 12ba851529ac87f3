/* Stand-in for the Google Mobile Ads SDK, which is not served here. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayDeque;
import java.util.Queue;

/** Hands each load the next native ad put into {@link #waiting}; with none, fails with no fill (3). */
public class AdLoader {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final Queue<UnifiedNativeAd> waiting = new ArrayDeque<>();

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loaded;
    private final AdListener listener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loaded, AdListener listener) {
        this.loaded = loaded;
        this.listener = listener;
    }

    /**
     * Answers at once from the waiting queue, before returning, whereas the SDK fetches an ad over
     * the network and calls back later.
     */
    public void loadAd(AdRequest request) {
        UnifiedNativeAd ad = waiting.poll();
        if (ad != null) {
            loaded.onUnifiedNativeAdLoaded(ad);
        } else if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loaded;
        private AdListener listener;

        /**
         * The context and the ad unit id are ignored in this stub.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loaded) {
            this.loaded = loaded;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(loaded, listener);
        }
    }
}
