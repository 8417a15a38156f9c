/*
 * Start screen: shows a native ad, and hides its block if loading fails, plus a start button that
 * leads to SecondActivity. Each accepted tap may show a fullscreen ad, depending on the parity of
 * start_AdFlag. It then seeds SecondActivity.Second_AdFlag so the next screen's ads alternate with
 * this one, and checks location permission before moving on. Both a grant and a refusal end in
 * SecondActivity, through checkPermission or the permission callback.
 */
package com.zalnorix.freecompassgpsdirection.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsLoadUtil;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsNativeSmallUtils;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsVariable;
import com.zalnorix.freecompassgpsdirection.HelperResizer;
import com.zalnorix.freecompassgpsdirection.R;
import com.zalnorix.freecompassgpsdirection.databinding.ActivityStartBinding;
import com.zalnorix.freecompassgpsdirection.lang.BaseActivity;

public class StartActivity extends BaseActivity {
    /**
     * Time of the last accepted start tap; taps within 3000 ms of it are ignored.
     */
    long mLastClickTime;
    RelativeLayout startimg;
    ImageView logo_1;
    TextView icon;


    /**
     * Parity counter for the start button's fullscreen ad: even shows it, odd skips it, and each
     * accepted tap adds 1. SplashActivity sets it to 1, and every SecondActivity button tap sets
     * it to 0.
     */
    public static int start_AdFlag;
    /**
     * The tap reads AdsVariable.start_AdFlagOnline, the saved setting: when that is "0", the
     * counter is reset before every check, so every accepted tap shows an ad.
     */
    public static String start_AdFlagOnline = "1";

    ActivityStartBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdsNativeSmallUtils adsNativeUtils = new AdsNativeSmallUtils(this);
        // The shimmer runs and the native block is shown before loading, so its space is held
        // while the ad loads.
        binding.mainNative.constraintAds.setBackground(adsNativeUtils.getRoundRectForBg());
        binding.mainNative.shimmerEffect.startShimmer();
        binding.mainNative.getRoot().setVisibility(View.VISIBLE);

        // The preloader created by SplashActivity is passed in along with the high and normal ad
        // ids.
        adsNativeUtils.callAdMobNativeDouble( AdsVariable.adsPreloadUtilsStart, binding.mainNative.nativeView1.flNativeAds, AdsVariable.native_Start_high, AdsVariable.native_Start_normal, this, new AdsNativeSmallUtils.AdsInterface() {
            @Override
            public void nextActivity() {
                binding.mainNative.nativeView1.flNativeAds.setVisibility(View.VISIBLE);
                binding.mainNative.shimmerEffect.setVisibility(View.GONE);
            }

            @Override
            public void loadToFail() {
                // A failed load hides the whole native block, shimmer included.
                binding.mainNative.getRoot().setVisibility(View.GONE);
            }
        });

        logo_1 = findViewById(R.id.logo_1);
        startimg = findViewById(R.id.startimg);
        //Resize UI
        HelperResizer.getheightandwidth(this);
        HelperResizer.setSize(startimg, 677, 238, true);
        HelperResizer.setSize(logo_1, 1053, 948, true);
        startimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();


                if (AdsVariable.start_AdFlagOnline.equalsIgnoreCase("0")) {
                    start_AdFlag = 0;
                }


                // For example, coming from SplashActivity the counter is 1, so the first tap skips
                // the ad, sets Second_AdFlag to 0 and leaves 2. The next accepted tap here shows
                // an ad.
                if (start_AdFlag % 2 == 0) {
                    AdsLoadUtil adsLoadUtil = new AdsLoadUtil(StartActivity.this);
                    adsLoadUtil.callAdMobAds(AdsVariable.fullscreen_start, StartActivity.this, new AdsLoadUtil.FullscreenAds() {
                        @Override
                        public void nextActivity() {
                            // After an ad here, SecondActivity's counter is made odd so its next
                            // tap skips an ad. After a skip it is made even, so that tap shows
                            // one.
                            SecondActivity.Second_AdFlag = 1;
                            checkPermission();
                        }

                        @Override
                        public void loadToFail() {
                            SecondActivity.Second_AdFlag = 1;
                            checkPermission();
                        }
                    });
                } else {
                    SecondActivity.Second_AdFlag = 0;
                    checkPermission();
                }
                start_AdFlag++;
            }
        });
    }

    /**
     * Opens SecondActivity at once when the location grant is held, or below API 23. Otherwise it
     * only starts the request, and onRequestPermissionsResult opens SecondActivity.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(StartActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(StartActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        123);
            } else {
                Intent intent = new Intent(StartActivity.this, SecondActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(StartActivity.this, SecondActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens SecondActivity whatever the request code or answer, so a denial still moves on,
        // and SecondActivity asks again when its buttons are tapped.
        Intent intent = new Intent(StartActivity.this, SecondActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and those below it in the task with the same
        // affinity, so back does not return to earlier screens.
        finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
