/*
 * Shows a two-page guide under a small native ad, then moves on to the start screen. The ad block
 * shows a shimmer until callAdMobNativeDouble answers once: a loaded ad replaces the shimmer, and
 * a failure hides the whole block. The next button picks its action from the fragment now in
 * info_container. showPage replaces that fragment synchronously, so the check always sees the page
 * last shown.
 */
package com.zalnorix.freecompassgpsdirection.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsNativeSmallUtils;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsVariable;
import com.zalnorix.freecompassgpsdirection.R;
import com.zalnorix.freecompassgpsdirection.databinding.ShimmerSmallAllNativeLayoutBinding;
import com.zalnorix.freecompassgpsdirection.fragment.Info1Fragment;
import com.zalnorix.freecompassgpsdirection.fragment.Info2Fragment;
import com.zalnorix.freecompassgpsdirection.lang.BaseActivity;

/**
 * The guide shown after the first language choice: Info1Fragment, then Info2Fragment, then the
 * start screen.
 */
public class InfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The ad block is an included layout, and its background is the rounded rectangle in
        // native_bg_color.
        ShimmerSmallAllNativeLayoutBinding mainNative = ShimmerSmallAllNativeLayoutBinding.bind(findViewById(R.id.mainNative));
        AdsNativeSmallUtils adsNativeUtils = new AdsNativeSmallUtils(this);
        mainNative.constraintAds.setBackground(adsNativeUtils.getRoundRectForBg());
        mainNative.shimmerEffect.startShimmer();
        // Uses the preloader that the language picker filled.
        adsNativeUtils.callAdMobNativeDouble(AdsVariable.adsPreloadUtilsIntroduction, mainNative.nativeView1.flNativeAds, AdsVariable.native_Introduction_high, AdsVariable.native_Introduction_normal, this, new AdsNativeSmallUtils.AdsInterface() {
            @Override
            public void nextActivity() {
                // The callbacks arrive on the main thread, so they can change views directly.
                mainNative.nativeView1.flNativeAds.setVisibility(View.VISIBLE);
                mainNative.shimmerEffect.setVisibility(View.GONE);
            }

            @Override
            public void loadToFail() {
                // Hiding the root removes the shimmer and the frame together, so no empty space is
                // left behind.
                mainNative.getRoot().setVisibility(View.GONE);
            }
        });

        showPage(new Info1Fragment());
        findViewById(R.id.next).setOnClickListener(v -> {
            // On the first page the button opens the second page; on the second page it starts
            // StartActivity without finishing this one, so back returns to the second page.
            if (getSupportFragmentManager().findFragmentById(R.id.info_container) instanceof Info1Fragment) {
                showPage(new Info2Fragment());
            } else {
                startActivity(new Intent(this, StartActivity.class));
            }
        });
    }

    private void showPage(Fragment page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.info_container, page).commitNow();
    }
}
