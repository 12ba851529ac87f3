/* Stand-in for the Google Mobile Ads SDK, which is not served here. */
package com.google.android.gms.ads;

/** This stand-in plays no video, so an ad's controller has no video content. */
public class VideoController {
    public VideoLifecycleCallbacks videoLifecycleCallbacks;

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
