/* Stand-in for the Google Mobile Ads SDK, which is not served here. */
package com.google.android.gms.ads;

import android.content.Context;

/** Loaded once loadAd is called; show() uses it up. */
public class InterstitialAd {
    public String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        // Loads at once here; the SDK loads asynchronously.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
