package com.zalnorix.freecompassgpsdirection.ADStrucher;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Full-screen (interstitial) ads between screens. Every call ends in exactly one FullscreenAds
 * callback on the main thread: nextActivity() once a shown ad is dismissed, loadToFail() when no
 * ad was shown.
 */
public class AdsLoadUtil {
    Activity activity;

    public AdsLoadUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the interstitial preloaded by AdsPreloadUtils when there is one, else loads one with
     * id. The id "11" or no network means no ad.
     */
    public void callAdMobAds(String id, Activity activity, FullscreenAds fullscreenAds) {
        if (AdsPreloadUtils.noAd(activity, id)) {
            AdsPreloadUtils.onMain(fullscreenAds::loadToFail);
            return;
        }
        InterstitialAd preloaded = AdsPreloadUtils.takeInterstitial();
        if (preloaded != null) {
            AdsPreloadUtils.onMain(() -> show(preloaded, activity, fullscreenAds));
        } else {
            callAdMobAdsSplash(id, activity, fullscreenAds);
        }
    }

    /**
     * Loads and shows an interstitial with id only. The preloaded one is left for the later
     * screens; the splash runs its own high/normal waterfall through this method.
     */
    public void callAdMobAdsSplash(String id, Activity activity, FullscreenAds fullscreenAds) {
        AdsPreloadUtils.loadInterstitial(activity, ad -> {
            if (ad == null) {
                fullscreenAds.loadToFail();
            } else {
                show(ad, activity, fullscreenAds);
            }
        }, id);
    }

    private void show(InterstitialAd ad, Activity activity, FullscreenAds fullscreenAds) {
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                fullscreenAds.nextActivity();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                fullscreenAds.loadToFail();
            }
        });
        ad.show(activity);
    }

    public interface FullscreenAds {
        void nextActivity();

        void loadToFail();
    }
}
