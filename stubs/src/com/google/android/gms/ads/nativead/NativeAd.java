// Stand-in for the Google Mobile Ads SDK in this project.
package com.google.android.gms.ads.nativead;

/**
 * A native ad's assets. No instance is ever delivered here (AdLoader always fails).
 */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
