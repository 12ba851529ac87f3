/*
 * Runs MainActivity under Robolectric, where native ads come from the static AdLoader.waiting
 * queue and an empty queue means no fill. One test follows a native ad until it is destroyed; the
 * other tests how taps and lastAdTime gate the interstitial.
 */
package com.zaltavan.algebra

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import algebra.app.ads.support.NativeAdHolder

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * These three are static, so anything left over from an earlier test would change this one.
     */
    @Before
    fun reset() {
        AdLoader.waiting.clear()
        MobileAds.initialized = false
        App.lastAdTime = 0.0
    }

    @Test
    fun nativeAdFillsTheFrameAndIsDestroyedWhenReplaced() {
        val icon = UnifiedNativeAd.Image(ColorDrawable(Color.RED))
        val first = UnifiedNativeAd("Learn more", "Body", "Install", icon, "Free", "Store", 4.5, "Advertiser", null)
        // Queued before start, because the activity's load takes the next ad at once.
        AdLoader.waiting.add(first)
        val activity = start(1).get()
        assertTrue(MobileAds.initialized)
        assertEquals(View.VISIBLE, activity.findViewById<FrameLayout>(R.id.ad_frame).visibility)
        assertEquals("Learn more", activity.findViewById<TextView>(R.id.ad_headline).text)
        assertEquals("Body", activity.findViewById<TextView>(R.id.ad_body).text)
        assertEquals(4.5f, activity.findViewById<RatingBar>(R.id.ad_stars).rating)
        assertSame(first, NativeAdHolder.currentNativeAd)

        val second = UnifiedNativeAd("Second", "Body", "Install", null, null, "Store", 4.0, "Advertiser", null)
        AdLoader.waiting.add(second)
        // A second screen takes the new ad and must destroy the first, even though the first
        // screen is still alive.
        val controller = start(1)
        assertTrue(first.destroyed)
        // The second ad has no icon or price, so the icon view is GONE, while the price view is
        // INVISIBLE and keeps its space.
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.ad_app_icon).visibility)
        assertEquals(View.INVISIBLE, controller.get().findViewById<View>(R.id.ad_price).visibility)
        controller.destroy()
        assertTrue(second.destroyed)

        // The queue is empty now, so the load fails and the frame is hidden.
        assertEquals(View.GONE, start(1).get().findViewById<FrameLayout>(R.id.ad_frame).visibility)
    }

    @Test
    fun interstitialShowsAfterATapAtMostOncePer50Seconds() {
        val controller = start(1)
        val activity = controller.get()
        val row = rows(activity)[0]
        // With lastAdTime at 0.0 the interval has passed, so the tap shows the loaded ad, uses it
        // up and records the time.
        row.performClick()
        assertFalse(activity.mInterAd.isLoaded)
        assertTrue(App.lastAdTime > 0)

        // The interval has passed, but the ad is used up: none shows, and the time stays.
        App.lastAdTime = 0.0
        row.performClick()
        assertEquals(0.0, App.lastAdTime, 0.0)

        // Only the stop and restart loads a fresh interstitial; the taps never reloaded it.
        controller.stop().restart()
        assertTrue(activity.mInterAd.isLoaded)
        val recent = System.currentTimeMillis().toDouble()
        // A time of now falls inside the interval, so the tap must leave both the ad and the time
        // alone.
        App.lastAdTime = recent
        row.performClick()
        assertTrue(activity.mInterAd.isLoaded)
        assertEquals(recent, App.lastAdTime, 0.0)

        App.lastAdTime = 0.0
        row.performClick()
        assertFalse(activity.mInterAd.isLoaded)
    }
}
