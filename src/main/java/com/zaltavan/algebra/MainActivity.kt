/*
 * Shows the lessons for one algebra topic, chosen by the "br" extra, and opens a lesson's detail
 * screen when a row is tapped. onCreate starts a native ad load and an interstitial load. It then
 * builds the lesson list and hands it to LessonAdapter with this activity as the click handler.
 * The native ad callback inflates and fills an ad view inside a frame that stays hidden until an
 * ad arrives. onClick starts LessonDetail and shows the interstitial only if adIntervalMillis have
 * passed since App.lastAdTime, which is held on App rather than on this activity. The current
 * native ad lives in NativeAdHolder and is destroyed when a newer ad replaces it or when this
 * activity is destroyed.
 */
package com.zaltavan.algebra

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import algebra.app.lessons.Lesson
import algebra.app.lessons.LessonAdapter
import algebra.app.ads.support.NativeAdHolder

/**
 * Implements View.OnClickListener so the activity itself can be passed to LessonAdapter as the
 * handler for lesson rows.
 */
class MainActivity : AppCompatActivity() , View.OnClickListener {

    /**
     * Filled once in onCreate; positions in this list are the indexes read from row tags in
     * onClick and sent on as noteIndex.
     */
    lateinit var lessons: MutableList<Lesson>
    /**
     * Topic number taken from the "br" extra; 1 to 7 select a lesson set, and any other value
     * leaves lessons empty. It is forwarded unchanged to LessonDetail.
     */
    var branch = 0
    lateinit var adapter: LessonAdapter
    /**
     * Assigned by loadInterstitialAd, which onCreate calls before the list is built, so it is set
     * before onClick or onRestart can read it.
     */
    lateinit var mInterAd: InterstitialAd

    /**
     * Minimum gap between interstitials: 50,000 ms, or 50 seconds.
     */
    val adIntervalMillis = 50000

    override fun onClick(view: View?) {
        // Taps on views without a tag are ignored; the tag must be an Int position into lessons,
        // because the cast below throws for any other type.
        if(view != null && view.tag != null) {
            val index = view.tag as Int
            val l = lessons[index]

            val i = Intent(this, LessonDetail::class.java)
            // This is the earliest time the next interstitial may show. For example, a last ad at
            // 1,000,000 ms allows the next one after 1,050,000 ms.
            val nextAdTime = App.lastAdTime + adIntervalMillis.toDouble()
            // The comparison is strict: with the example above, a tap at exactly 1,050,000 ms
            // shows no ad, while a tap at 1,050,001 ms may show one.
            val displayAd = nextAdTime < System.currentTimeMillis()

            i.putExtra("lesson", l)
            i.putExtra("noteIndex", index)
            i.putExtra("br", branch)
            // The lesson screen is started before the interstitial is shown, so the ad appears
            // over the newly opened screen.
            startActivity(i)

            // Both conditions must hold. If no ad has finished loading, lastAdTime stays
            // unchanged, so the next tap can try again without waiting another interval.
            if (displayAd && mInterAd.isLoaded) {
                // Set the last ad time to the current time.
                App.lastAdTime = System.currentTimeMillis().toDouble()
                // Shows the ad if one isn't already showing.
                mInterAd.show()
            }
        }
    }

    /**
     * Binds each asset view of the ad_unified layout to adView and fills it from nativeAd. The
     * casts below require those views to be a TextView, Button, ImageView or RatingBar as used.
     */
    fun populateNativeAdView(nativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        // Destroy the previously shown native ad before keeping the new one.
        if (NativeAdHolder.currentNativeAd != null) {
            NativeAdHolder.currentNativeAd!!.destroy()
        }
        // Kept on NativeAdHolder so that the next loaded ad, or onDestroy, can destroy it.
        NativeAdHolder.currentNativeAd = nativeAd

        // Set the media view.
        adView.mediaView = adView.findViewById(R.id.ad_media)

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd.headline
        // The headline and media are set without null checks, unlike the optional assets below.
        adView.mediaView.setMediaContent(nativeAd.mediaContent)

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so check
        // before trying to display them.

        if (nativeAd.body == null) {
            // INVISIBLE keeps the view's space in the layout, so the card keeps its shape when an
            // asset is missing; only the icon below uses GONE.
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            // GONE removes the icon's space entirely instead of leaving a blank area.
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd)

        // Get the video controller for the ad.
        val vc = nativeAd.videoController

        if (vc.hasVideoContent()) {
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
            }
        }
    }

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        NativeAdHolder.register(this) { }

        val frame = findViewById<FrameLayout>(R.id.ad_frame)
        // Kept hidden until a native ad arrives, so a slow or failed load leaves no empty space on
        // screen.
        frame.visibility = View.GONE

        val builder = AdLoader.Builder(this, getString(R.string.nativeAds))
        // Runs for each native ad the loader delivers; each delivery replaces whatever ad view the
        // frame held before.
        builder.forUnifiedNativeAd { unifiedNativeAd ->
            val adFrame = findViewById<FrameLayout>(R.id.ad_frame)
            adFrame.visibility = View.VISIBLE
            // Inflated without a parent, because it is added to adFrame by hand two lines below.
            val adView = layoutInflater.inflate(R.layout.ad_unified, null) as UnifiedNativeAdView
            populateNativeAdView(unifiedNativeAd, adView)
            // Clears any earlier ad view so the frame never holds more than one.
            adFrame.removeAllViews()
            adFrame.addView(adView)
        }
        val videoOptions = VideoOptions.Builder().build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
            }
        }).build()

        // One request per onCreate; the result arrives asynchronously through the
        // forUnifiedNativeAd callback above.
        adLoader.loadAd(AdRequest.Builder().build())

        //Interstitial
        loadInterstitialAd()

        // Defaults to 0 when the extra is missing, and 0 matches no branch below.
        branch = intent.getIntExtra("br", 0)

        lessons = ArrayList()

        // Lessons are added only when the package name equals this value; otherwise the list stays
        // empty and the screen shows no rows.
        if(packageName == "com.zaltavan.algebra") {

            // Each branch sets the header and adds a consecutive slice of App.noteTitles: 1 uses 0
            // to 6, 2 uses 7 to 21, 3 uses 22 to 28, 4 uses 29 to 36, 5 uses 37 to 41, 6 uses 42
            // to 46 and 7 uses 47 to 51. Branch 7 therefore needs at least 52 entries.
            when (branch) {
                1 -> {
                    findViewById<TextView>(R.id.textView).text = "Preliminaries"

                    // Reads back the header just set, so id equals that literal. Each lesson key
                    // becomes "%", then the title, "-" and the topic, for example
                    // "%Radicals-Preliminaries".
                    val id = findViewById<TextView>(R.id.textView).text.toString()

                    lessons.add(Lesson("%Integer Exponents-$id", App.noteTitles[0]))
                    lessons.add(Lesson("%Rational Exponents-$id", App.noteTitles[1]))
                    lessons.add(Lesson("%Radicals-$id", App.noteTitles[2]))
                    lessons.add(Lesson("%Polynomials-$id", App.noteTitles[3]))
                    lessons.add(Lesson("%Factoring Polynomials-$id", App.noteTitles[4]))
                    lessons.add(Lesson("%Rational Expressions-$id", App.noteTitles[5]))
                    lessons.add(Lesson("%Complex Numbers-$id", App.noteTitles[6]))
                }
                2 -> {
                    findViewById<TextView>(R.id.textView).text = "Solving Equations and Inequalities"

                    val id = findViewById<TextView>(R.id.textView).text.toString()

                    // The noteIndex sent by onClick is the row position, so this first row is sent
                    // as 0 even though its title comes from noteTitles[7].
                    lessons.add(Lesson("%Solutions and Solution Sets-$id", App.noteTitles[7]))
                    lessons.add(Lesson("%Linear Equations-$id", App.noteTitles[8]))
                    lessons.add(Lesson("%Applications of Linear Equations-$id", App.noteTitles[9]))
                    lessons.add(Lesson("%Equations With More Than One Variable-$id", App.noteTitles[10]))
                    lessons.add(Lesson("%Quadratic Equations : Part I-$id", App.noteTitles[11]))
                    lessons.add(Lesson("%Quadratic Equations : Part II-$id", App.noteTitles[12]))
                    lessons.add(Lesson("%Quadratic Equations : A Summary-$id", App.noteTitles[13]))
                    lessons.add(Lesson("%Applications of Quadratic Equations-$id", App.noteTitles[14]))
                    lessons.add(Lesson("%Equations Reducible to Quadratic in Form-$id", App.noteTitles[15]))
                    lessons.add(Lesson("%Equations with Radicals-$id", App.noteTitles[16]))
                    lessons.add(Lesson("%Linear Inequalities-$id", App.noteTitles[17]))
                    lessons.add(Lesson("%Polynomial Inequalities-$id", App.noteTitles[18]))
                    lessons.add(Lesson("%Rational Inequalities-$id", App.noteTitles[19]))
                    lessons.add(Lesson("%Absolute Value Equations-$id", App.noteTitles[20]))
                    lessons.add(Lesson("%Absolute Value Inequalities-$id", App.noteTitles[21]))
                }
                3 -> {
                    findViewById<TextView>(R.id.textView).text = "Graphing and Functions"

                    val id = findViewById<TextView>(R.id.textView).text.toString()

                    lessons.add(Lesson("%Graphing-$id", App.noteTitles[22]))
                    lessons.add(Lesson("%Lines-$id", App.noteTitles[23]))
                    lessons.add(Lesson("%Circles-$id", App.noteTitles[24]))
                    lessons.add(Lesson("%The Definition of a Function-$id", App.noteTitles[25]))
                    lessons.add(Lesson("%Graphing Functions-$id", App.noteTitles[26]))
                    lessons.add(Lesson("%Combining Functions-$id", App.noteTitles[27]))
                    lessons.add(Lesson("%Inverse Functions-$id", App.noteTitles[28]))
                }
                4 -> {
                    findViewById<TextView>(R.id.textView).text = "Common Graphs"

                    val id = findViewById<TextView>(R.id.textView).text.toString()

                    lessons.add(Lesson("%Lines, Circles and Piecewise Functions-$id", App.noteTitles[29]))
                    lessons.add(Lesson("%Parabolas-$id", App.noteTitles[30]))
                    lessons.add(Lesson("%Ellipses-$id", App.noteTitles[31]))
                    lessons.add(Lesson("%Hyperbolas-$id", App.noteTitles[32]))
                    lessons.add(Lesson("%Miscellaneous Functions-$id", App.noteTitles[33]))
                    lessons.add(Lesson("%Transformations-$id", App.noteTitles[34]))
                    lessons.add(Lesson("%Symmetry-$id", App.noteTitles[35]))
                    lessons.add(Lesson("%Rational Functions-$id", App.noteTitles[36]))
                }
                5 -> {
                    findViewById<TextView>(R.id.textView).text = "Polynomial Functions"

                    val id = findViewById<TextView>(R.id.textView).text.toString()

                    lessons.add(Lesson("%Dividing Polynomials-$id", App.noteTitles[37]))
                    lessons.add(Lesson("%Zeroes/Roots of Polynomials-$id", App.noteTitles[38]))
                    lessons.add(Lesson("%Graphing Polynomials-$id", App.noteTitles[39]))
                    lessons.add(Lesson("%Finding Zeroes of Polynomials-$id", App.noteTitles[40]))
                    lessons.add(Lesson("%Partial Fractions-$id", App.noteTitles[41]))
                }
                6 -> {
                    findViewById<TextView>(R.id.textView).text = "Exponential and Logarithm Functions"

                    val id = findViewById<TextView>(R.id.textView).text.toString()

                    lessons.add(Lesson("%Exponential Functions-$id", App.noteTitles[42]))
                    lessons.add(Lesson("%Logarithm Functions-$id", App.noteTitles[43]))
                    lessons.add(Lesson("%Solving Exponential Equations-$id", App.noteTitles[44]))
                    lessons.add(Lesson("%Solving Logarithm Equations-$id", App.noteTitles[45]))
                    lessons.add(Lesson("%Applications-$id", App.noteTitles[46]))
                }
                7 -> {
                    findViewById<TextView>(R.id.textView).text = "Systems of Equations"

                    val id = findViewById<TextView>(R.id.textView).text.toString()

                    lessons.add(Lesson("%Linear Systems with Two Variables-$id", App.noteTitles[47]))
                    lessons.add(Lesson("%Linear Systems with Three Variables-$id", App.noteTitles[48]))
                    lessons.add(Lesson("%Augmented Matrices-$id", App.noteTitles[49]))
                    lessons.add(Lesson("%More on the Augmented Matrix-$id", App.noteTitles[50]))
                    lessons.add(Lesson("%Nonlinear Systems-$id", App.noteTitles[51]))
                }
            }

        }
        // Built after the switch, so an unmatched branch still gets an adapter, just with an empty
        // list.
        adapter = LessonAdapter(lessons, this)

        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        findViewById<TextView>(R.id.back2).setOnClickListener {
            // Goes through the dispatcher, so any registered back callbacks get the same handling
            // as the system back key.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Destroys whichever ad NativeAdHolder holds at this moment, before super.onDestroy runs.
        if (NativeAdHolder.currentNativeAd != null) {
            NativeAdHolder.currentNativeAd!!.destroy()
        }
        super.onDestroy()
    }

    override fun onRestart() {
        //Interstitial
        if(!mInterAd.isLoaded) {
            loadInterstitialAd()
        }
        super.onRestart()
    }

    //Interstitial
    fun loadInterstitialAd() {
        // Each call creates a new InterstitialAd and drops the old object. The load completes
        // asynchronously, so isLoaded stays false until it finishes.
        mInterAd = InterstitialAd(this)
        mInterAd.adUnitId = getString(R.string.interAds)
        mInterAd.loadAd(AdRequest.Builder().build())
    }
}
