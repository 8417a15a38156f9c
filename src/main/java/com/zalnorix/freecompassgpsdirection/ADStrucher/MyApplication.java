package com.zalnorix.freecompassgpsdirection.ADStrucher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application class (named in the manifest). It holds the app-open ad that the splash waits
 * for.
 */
public class MyApplication extends Application {
    /**
     * True while the splash may still show the app-open ad. AdsSplashUtils clears it once the
     * splash is done with the app-open ad.
     */
    public static boolean needToShow = true;

    public AppOpenAdManager appOpenAdManager = new AppOpenAdManager();

    /**
     * Shows the loaded app-open ad; the listener runs when it is dismissed or cannot be shown.
     * With no ad loaded, the listener runs at once.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Loads and shows one app-open ad at a time, with the AdsVariable.appOpen id.
     */
    public class AppOpenAdManager {
        private AppOpenAd appOpenAd;
        private boolean isLoadingAd;
        /** Set when the last load failed (or could not start); the splash then stops waiting. */
        public boolean isFailedLoadingAd;

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        public boolean isFailedLoadingAd() {
            return isFailedLoadingAd;
        }

        /**
         * The id "11" or no network fails at once. Otherwise the result arrives later: the ad
         * becomes available, or isFailedLoadingAd is set.
         */
        public void loadAd(Context context) {
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            if (AdsPreloadUtils.noAd(context, AdsVariable.appOpen)) {
                isFailedLoadingAd = true;
                return;
            }
            isLoadingAd = true;
            isFailedLoadingAd = false;
            AppOpenAd.load(context, AdsVariable.appOpen, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    isLoadingAd = false;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    isLoadingAd = false;
                    isFailedLoadingAd = true;
                }
            });
        }

        /** The ad is shown once; a second call finds none and completes at once. */
        void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            if (!isAdAvailable()) {
                onShowAdCompleteListener.onShowAdComplete();
                return;
            }
            AppOpenAd ad = appOpenAd;
            appOpenAd = null;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    onShowAdCompleteListener.onShowAdComplete();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    onShowAdCompleteListener.onShowAdComplete();
                }
            });
            ad.show(activity);
        }
    }
}
