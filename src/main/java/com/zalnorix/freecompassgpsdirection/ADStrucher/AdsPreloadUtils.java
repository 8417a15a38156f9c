package com.zalnorix.freecompassgpsdirection.ADStrucher;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.function.Consumer;

/**
 * Loads ads ahead of the screen that shows them. A preloaded native ad stays on this object, for
 * AdsNativeSmallUtils.callAdMobNativeDouble. A preloaded interstitial is kept statically, for
 * AdsLoadUtil.callAdMobAds. Each is handed out once.
 */
public class AdsPreloadUtils {
    private static InterstitialAd interstitialAd;
    private final Context context;
    private NativeAd nativeAd;

    /**
     * Instances live in static fields, so only the application context is kept.
     */
    public AdsPreloadUtils(Context context) {
        Context application = context.getApplicationContext();
        this.context = application != null ? application : context;
    }

    /**
     * Loads a native ad with the high id, then with the normal id if that fails. A failure
     * leaves nothing preloaded.
     */
    public void callPreloadSmallNativeDouble(String highId, String normalId) {
        loadNative(context, ad -> nativeAd = ad, highId, normalId);
    }

    /**
     * The same waterfall for an interstitial. Nothing is loaded while one is already kept.
     */
    public void callPreloadInterstitialDouble(String highId, String normalId) {
        if (interstitialAd != null) {
            return;
        }
        loadInterstitial(context, ad -> {
            if (ad != null) {
                interstitialAd = ad;
            }
        }, highId, normalId);
    }

    /** The preloaded native ad, or null; it is handed out once. */
    NativeAd takeNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }

    /** The preloaded interstitial, or null; it is handed out once. */
    static InterstitialAd takeInterstitial() {
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        return ad;
    }

    /**
     * Tries the ids in order and passes the first native ad loaded, or null when none loads.
     * The result arrives on the main thread, at once when no id can be tried.
     */
    static void loadNative(Context context, Consumer<NativeAd> result, String... ids) {
        loadNative(context, result, ids, 0);
    }

    private static void loadNative(Context context, Consumer<NativeAd> result, String[] ids, int index) {
        if (index == ids.length) {
            onMain(() -> result.accept(null));
        } else if (noAd(context, ids[index])) {
            loadNative(context, result, ids, index + 1);
        } else {
            new AdLoader.Builder(context, ids[index])
                    .forNativeAd(result::accept)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            loadNative(context, result, ids, index + 1);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Tries the ids in order and passes the first interstitial loaded, or null when none loads.
     * The result arrives on the main thread, at once when no id can be tried.
     */
    static void loadInterstitial(Context context, Consumer<InterstitialAd> result, String... ids) {
        loadInterstitial(context, result, ids, 0);
    }

    private static void loadInterstitial(Context context, Consumer<InterstitialAd> result, String[] ids, int index) {
        if (index == ids.length) {
            onMain(() -> result.accept(null));
        } else if (noAd(context, ids[index])) {
            loadInterstitial(context, result, ids, index + 1);
        } else {
            InterstitialAd.load(context, ids[index], new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    result.accept(ad);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    loadInterstitial(context, result, ids, index + 1);
                }
            });
        }
    }

    /** True when there is no ad to load: no id, the id "11", or no network. */
    static boolean noAd(Context context, String id) {
        return id == null || id.trim().isEmpty() || id.trim().equals("11") || !isNetworkAvailable(context);
    }

    static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /** Runs the task now when on the main thread, else posts it there. */
    static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
