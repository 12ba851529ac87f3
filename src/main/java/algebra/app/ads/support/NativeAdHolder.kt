/*
 * Holds one process-wide reference to the native ad now shown, which outlives any single screen,
 * and starts the ads SDK through MobileAds.initialize with the caller's completion listener.
 */
package algebra.app.ads.support

import android.content.Context

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Holds the native ad on show, so that the next one or the screen's end can destroy it, and
 * starts the ads SDK.
 */
object NativeAdHolder {
    var currentNativeAd: UnifiedNativeAd? = null

    fun register(context: Context, listener: OnInitializationCompleteListener) {
        MobileAds.initialize(context, listener)
    }
}
