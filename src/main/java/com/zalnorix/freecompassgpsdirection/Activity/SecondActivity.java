/*
 * Menu screen with a banner ad and three buttons, each opening MainActivity on its own page: 0, 1
 * or 2. Every button runs the same sequence: reset StartActivity's ad counter, drop taps within 3
 * seconds of the last accepted one, and show a fullscreen ad when Second_AdFlag is even. It then
 * calls callNext, which needs location permission and a mobile or Wi-Fi connection before starting
 * MainActivity. The static counter is seeded by StartActivity, so fullscreen ads alternate across
 * the two screens. The top bar icons open the language screen or settings, or go back.
 */
package com.zalnorix.freecompassgpsdirection.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsBannerUtils;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsLoadUtil;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsVariable;
import com.zalnorix.freecompassgpsdirection.HelperResizer;
import com.zalnorix.freecompassgpsdirection.R;
import com.zalnorix.freecompassgpsdirection.databinding.ActivitySecondBinding;
import com.zalnorix.freecompassgpsdirection.lang.BaseActivity;
import com.zalnorix.freecompassgpsdirection.lang.MainActivityNew;

public class SecondActivity extends BaseActivity {
    /**
     * Time of the last accepted tap, shared by all three buttons. A tap on any of them within 3000
     * ms of another accepted tap is dropped.
     */
    long mLastClickTime;
    Context context;
    ConstraintLayout topbar;
    TextView icon;
    TextView icon1;
    ImageView imgBackButton;
    ImageView menu;
    ImageView secondlogo;
    ImageView lang;
    String activity;
    /**
     * Parity counter for the fullscreen ad: an even value shows the ad before navigating, an odd
     * one skips it, and each accepted tap adds 1. StartActivity sets it to 1 after its own ad and
     * to 0 after a skip.
     */
    public static int Second_AdFlag;
    /**
     * The taps read AdsVariable.Second_AdFlagOnline, the saved setting: when that is "0", the
     * counter is reset on every tap, so every accepted tap shows an ad.
     */
    public static String Second_AdFlagOnline = "1";

    ActivitySecondBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySecondBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = SecondActivity.this;

        AdsBannerUtils adsBannerUtils = new AdsBannerUtils(getApplicationContext());
        // The shimmer placeholder shows while the banner loads.
        binding.mainbanner.shimmerEffect.setVisibility(View.VISIBLE);
        adsBannerUtils.callAdMobBanner(binding.mainbanner.adViewContainer, AdsVariable.banner_second, this, new AdsBannerUtils.AdsInterface() {
            @Override
            public void nextActivity() {
                // On success the banner shows only if a network is still active; without one the
                // whole banner area is hidden.
                if (isNetworkAvailable()) {
                    binding.mainbanner.adViewContainer.setVisibility(View.VISIBLE);
                    binding.mainbanner.shimmerEffect.setVisibility(View.VISIBLE);
                    binding.mainbanner.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.mainbanner.getRoot().setVisibility(View.GONE);
                    binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadToFail() {
                // A failed load collapses the banner area with GONE, so it takes no layout space.
                binding.mainbanner.getRoot().setVisibility(View.GONE);
                binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                binding.mainbanner.adViewContainer.setVisibility(View.GONE);
            }
        });

        imgBackButton = findViewById(R.id.imgBackButton);
        icon = findViewById(R.id.icon);
        icon1 = findViewById(R.id.icon1);
        menu = findViewById(R.id.menu);
        lang = findViewById(R.id.lang);

        //Resize UI
        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(findViewById(R.id.topbar), 1080, 150, true);
        HelperResizer.setSize(findViewById(R.id.imgBackButton), 90, 90, true);
        HelperResizer.setSize(findViewById(R.id.menu), 120, 120, true);
        HelperResizer.setSize(findViewById(R.id.lang), 70, 70, true);
        HelperResizer.setSize(findViewById(R.id.secondlogo), 800, 800, true);
        HelperResizer.setSize(icon, 583, 197, true);


        HelperResizer.setSize(binding.compassbtn, 484, 170, true);
        HelperResizer.setSize(binding.mapbtn, 484, 170, true);
        HelperResizer.setSize(binding.locationbtn, 484, 170, true);


        lang.setOnClickListener(view -> {
            // Sets SplashActivity.checknback before opening the language screen with the
            // "activity" extra.
            SplashActivity.checknback = 1;
            Intent intent = new Intent(context, MainActivityNew.class);
            intent.putExtra("activity", "activity");
            startActivity(intent);
        });
        menu.setOnClickListener(v -> {
            Intent intent = new Intent(context, SettingActivity.class);
            startActivity(intent);
        });
        imgBackButton.setOnClickListener(v -> onBackPressed());

        binding.compassbtn.setOnClickListener(view -> {
            // This runs before the debounce check, so even a dropped tap resets StartActivity's
            // counter to 0 (even), and the next start tap there shows an ad.
            StartActivity.start_AdFlag = 0;
            if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            if (AdsVariable.Second_AdFlagOnline.equalsIgnoreCase("0")) {
                Second_AdFlag = 0;
            }


            // For example, after StartActivity showed an ad the counter is 1, so this first tap
            // goes straight on and leaves 2. The next accepted tap then shows an ad.
            if (Second_AdFlag % 2 == 0) {
                AdsLoadUtil adsLoadUtil = new AdsLoadUtil(SecondActivity.this);
                // Navigation waits on the ad flow, and both a closed ad and a failed load open the
                // same page.
                adsLoadUtil.callAdMobAds(AdsVariable.fullscreen_Second, this, new AdsLoadUtil.FullscreenAds() {
                    @Override
                    public void nextActivity() {
                        callNext(0);
                    }

                    @Override
                    public void loadToFail() {
                        callNext(0);
                    }
                });
            } else {
                callNext(0);
            }
            // The increment runs right after the ad call is started, not inside its callbacks.
            Second_AdFlag++;

        });

        // Same flow as compassbtn, opening page 1.
        binding.mapbtn.setOnClickListener(view -> {

            StartActivity.start_AdFlag = 0;
            if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            if (AdsVariable.Second_AdFlagOnline.equalsIgnoreCase("0")) {
                Second_AdFlag = 0;
            }


            if (Second_AdFlag % 2 == 0) {
                AdsLoadUtil adsLoadUtil = new AdsLoadUtil(SecondActivity.this);
                adsLoadUtil.callAdMobAds(AdsVariable.fullscreen_Second, this, new AdsLoadUtil.FullscreenAds() {
                    @Override
                    public void nextActivity() {
                        callNext(1);

                    }

                    @Override
                    public void loadToFail() {
                        callNext(1);
                    }
                });
            } else {
                callNext(1);
            }
            Second_AdFlag++;

        });

        // Same flow again, opening page 2.
        binding.locationbtn.setOnClickListener(view -> {

            StartActivity.start_AdFlag = 0;
            if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            if (AdsVariable.Second_AdFlagOnline.equalsIgnoreCase("0")) {
                Second_AdFlag = 0;
            }


            if (Second_AdFlag % 2 == 0) {
                AdsLoadUtil adsLoadUtil = new AdsLoadUtil(SecondActivity.this);
                adsLoadUtil.callAdMobAds(AdsVariable.fullscreen_Second, this, new AdsLoadUtil.FullscreenAds() {
                    @Override
                    public void nextActivity() {
                        callNext(2);

                    }

                    @Override
                    public void loadToFail() {
                        callNext(2);
                    }
                });
            } else {
                callNext(2);
            }
            Second_AdFlag++;

        });


    }

    /**
     * Permission is checked before the network. Without the grant, checkPermission also opens the
     * system prompt, so this toast appears beside it. Nothing in this class retries after the
     * answer, so the user has to tap again.
     */
    private void callNext(int choose) {
        if (checkPermission()) {
            if (checkInternet()) {
                startActivity(new Intent(context, MainActivity.class).putExtra("choose", choose));
            } else {
                Toast.makeText(context, "Check Internet Connection." , Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "Please Allow Permission.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Counts only mobile or Wi-Fi, so a device online through any other transport gets false here.
     */
    private boolean checkInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) SecondActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a mobile or Wi-Fi radio report no info for that type
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        }
        return false;
    }


    /**
     * Returns true below API 23, where location is granted at install, and true when the grant is
     * already held. Otherwise it starts the request with code 123 and returns false at once,
     * without waiting for the answer.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(SecondActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SecondActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        123);

                return false;
            } else {

                return true;
            }

        } else {

            return true;
        }
    }


    /**
     * Unlike checkInternet, this accepts any active connected network. No active network gives
     * null, and so false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) SecondActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
