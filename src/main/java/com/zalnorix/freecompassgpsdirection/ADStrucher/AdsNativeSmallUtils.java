package com.zalnorix.freecompassgpsdirection.ADStrucher;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Small native ads, coloured from the AdsVariable settings. Every call ends in exactly one
 * AdsInterface callback on the main thread: nextActivity() once the ad is in the frame,
 * loadToFail() otherwise.
 */
public class AdsNativeSmallUtils {
    Activity activity;

    public AdsNativeSmallUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * The ad block's background: a rectangle with 10dp corners in native_bg_color.
     */
    public GradientDrawable getRoundRectForBg() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(10 * activity.getResources().getDisplayMetrics().density);
        drawable.setColor(parseColor(AdsVariable.native_bg_color, "#e6fefb"));
        return drawable;
    }

    /**
     * Shows the ad preloaded on preload when there is one, else loads with highId, then with
     * normalId. An id of "11" is skipped; no network means no ad.
     */
    public void callAdMobNativeDouble(AdsPreloadUtils preload, FrameLayout frame, String highId, String normalId, Activity activity, AdsInterface adsInterface) {
        NativeAd preloaded = preload != null && AdsPreloadUtils.isNetworkAvailable(activity) ? preload.takeNativeAd() : null;
        if (preloaded != null) {
            AdsPreloadUtils.onMain(() -> {
                show(preloaded, frame);
                adsInterface.nextActivity();
            });
            return;
        }
        AdsPreloadUtils.loadNative(activity, ad -> {
            if (ad == null) {
                adsInterface.loadToFail();
            } else {
                show(ad, frame);
                adsInterface.nextActivity();
            }
        }, highId, normalId);
    }

    /**
     * Replaces the frame's content with a NativeAdView holding the "Ad" tag, headline, body and
     * call-to-action button.
     */
    private void show(NativeAd ad, FrameLayout frame) {
        NativeAdView adView = new NativeAdView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);

        TextView tag = new TextView(activity);
        tag.setText("Ad");
        tag.setTextColor(parseColor(AdsVariable.native_ad_tag_text, "#E6FEFB"));
        tag.setBackgroundColor(parseColor(AdsVariable.native_ad_tag_bg, "#7E88FB"));
        TextView headline = new TextView(activity);
        headline.setText(ad.getHeadline());
        headline.setTextColor(parseColor(AdsVariable.native_text_color_title, "#168DFB"));
        TextView body = new TextView(activity);
        body.setText(ad.getBody());
        body.setTextColor(parseColor(AdsVariable.native_text_color_body, "#787676"));
        Button callToAction = new Button(activity);
        callToAction.setText(ad.getCallToAction());
        callToAction.setTextColor(parseColor(AdsVariable.native_button_text_color, "#ffffff"));
        callToAction.setBackgroundColor(parseColor(AdsVariable.native_button_color, "#1199E5"));

        column.addView(tag);
        column.addView(headline);
        column.addView(body);
        column.addView(callToAction);
        adView.addView(column);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(ad);
        frame.removeAllViews();
        frame.addView(adView);
    }

    /** A colour from the server may be malformed; the default colour is used then. */
    private static int parseColor(String color, String fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.parseColor(fallback);
        }
    }

    public interface AdsInterface {
        void nextActivity();

        void loadToFail();
    }
}
