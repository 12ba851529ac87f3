/* Stand-in for the Google Mobile Ads SDK, which is not served here. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

/** A native ad made with the caller's own assets; any of them may be null. */
public class UnifiedNativeAd {
    public final String headline, body, callToAction, price, store, advertiser;
    public final Image icon;
    public final Double starRating;
    public final Object mediaContent;
    public final VideoController videoController = new VideoController();
    public boolean destroyed;

    /**
     * Public here so tests can build ads; the SDK class is abstract.
     */
    public UnifiedNativeAd(String headline, String body, String callToAction, Image icon, String price,
            String store, Double starRating, String advertiser, Object mediaContent) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.price = price;
        this.store = store;
        this.starRating = starRating;
        this.advertiser = advertiser;
        this.mediaContent = mediaContent;
    }

    /**
     * Only flags the ad; the SDK also frees its resources.
     */
    public void destroy() {
        destroyed = true;
    }

    public static class Image {
        public final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
