package com.zalnorix.freecompassgpsdirection.ADStrucher;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner ads. Every call ends in exactly one AdsInterface callback on the main thread:
 * nextActivity() once the banner is in the container, loadToFail() otherwise.
 */
public class AdsBannerUtils {
    Context context;

    public AdsBannerUtils(Context context) {
        this.context = context;
    }

    /**
     * The id "11" or no network means no banner. A banner refreshes itself later, so only its
     * first load or failure is reported.
     */
    public void callAdMobBanner(FrameLayout container, String id, Activity activity, AdsInterface adsInterface) {
        Context viewContext = activity != null ? activity : context;
        if (AdsPreloadUtils.noAd(viewContext, id)) {
            AdsPreloadUtils.onMain(adsInterface::loadToFail);
            return;
        }
        AdView adView = new AdView(viewContext);
        adView.setAdUnitId(id);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            boolean reported;

            @Override
            public void onAdLoaded() {
                if (!reported) {
                    reported = true;
                    container.removeAllViews();
                    container.addView(adView);
                    adsInterface.nextActivity();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (!reported) {
                    reported = true;
                    adView.destroy();
                    adsInterface.loadToFail();
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public interface AdsInterface {
        void nextActivity();

        void loadToFail();
    }
}
