/*
 * Launch screen: sizes the logo, animates loading frames and hands control to AdsSplashUtils,
 * which calls back when done. callNativePreload starts the native ad preloads that later screens
 * reuse, and nextActivity moves on through nextIntent. Routing sends the user to the language
 * screen until a language is saved, and otherwise to StartActivity with its ad counter seeded to
 * 1. Depending on the ad ids and the network, routing waits 3 seconds or goes at once.
 */
package com.zalnorix.freecompassgpsdirection.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsPreloadUtils;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsSplashUtils;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsVariable;
import com.zalnorix.freecompassgpsdirection.HelperResizer;
import com.zalnorix.freecompassgpsdirection.R;
import com.zalnorix.freecompassgpsdirection.lang.BOOKER_SpManager;
import com.zalnorix.freecompassgpsdirection.lang.BaseActivity;
import com.zalnorix.freecompassgpsdirection.lang.MainActivityNew;

public class SplashActivity extends BaseActivity {
    Context context;

    ImageView proimg, logo;

    /**
     * Static flags read across screens. This class sets checked to 1 in onCreate, and
     * SecondActivity sets checknback to 1.
     */
    public static int checkback, checknback, checked;
    /**
     * Frames for the loading animation, shown in this order and then from the start again.
     */
    int[] imageArray = {R.drawable.p1, R.drawable.p2,
            R.drawable.p3, R.drawable.p4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = SplashActivity.this;
        checked = 1;

        proimg = findViewById(R.id.txtlogo);
        logo = findViewById(R.id.logo_2);
        //Resize UI
        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(logo, 1053, 948, true);
        HelperResizer.setSize(proimg, 229, 46, true);
        cycleProgressImages();


        // nextIntent runs only from the nextActivity callback, so this screen stays up until the
        // helper calls it.
        new AdsSplashUtils(this, "http://ads-config.example/app-config-v9.txt", new AdsSplashUtils.SplashInterface() {
            @Override
            public void nextActivity() {
                nextIntent();
            }

            @Override
            public void callNativePreload() {
                // The preloaders are kept in static AdsVariable fields so later screens can reuse
                // them. StartActivity passes adsPreloadUtilsStart to its native ad call.
                AdsVariable.adsPreloadUtilslanguage = new AdsPreloadUtils(SplashActivity.this);
                AdsVariable.adsPreloadUtilslanguage.callPreloadSmallNativeDouble(AdsVariable.native_language_high, AdsVariable.native_language_normal);
                AdsVariable.adsPreloadUtilsStart = new AdsPreloadUtils(SplashActivity.this);
                AdsVariable.adsPreloadUtilsStart.callPreloadSmallNativeDouble(AdsVariable.native_Start_high, AdsVariable.native_Start_normal);
            }
        });

    }


    private void cycleProgressImages() {
        // Cycles the progress images once per second
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            int i = 0;

            @Override
            public void run() {
                // i runs 0, 1, 2, 3 and then wraps to 0, so the frames go p1, p2, p3, p4, p1 and
                // so on.
                proimg.setImageResource(imageArray[i]);

                i++;
                if (i > imageArray.length - 1) {
                    i = 0;
                }
                // The runnable reposts itself, so the animation continues while the looper runs
                // it, and nothing here removes it.
                handler.postDelayed(this, 1000);
            }
        }, 1000); //  1 second.

    }


    private void nextIntent() {

        // When both splash fullscreen ids equal "11", routing waits 3000 ms. Otherwise it runs at
        // once when online and after 3000 ms when offline.
        if (AdsVariable.fullscreen_Splash_Activity_high.equalsIgnoreCase("11") && AdsVariable.fullscreen_Splash_Activity_normal.equalsIgnoreCase("11")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Preferences are initialised before the getters read them. With no saved
                    // language, the user goes to the language screen with from = 1.
                    BOOKER_SpManager.initializingSharedPreference(SplashActivity.this);
                    if (!BOOKER_SpManager.getLanguageSelected()) {
                        startActivity(new Intent(SplashActivity.this, MainActivityNew.class).putExtra("from", 1));

                    } else {
                        if (BOOKER_SpManager.getGuideCompleted()) {
                            // Both guide outcomes open StartActivity the same way. start_AdFlag =
                            // 1 is odd, so the first start tap skips the fullscreen ad.
                            StartActivity.start_AdFlag = 1;
                            startActivity(new Intent(SplashActivity.this, StartActivity.class));
                        } else {
                            StartActivity.start_AdFlag = 1;
                            startActivity(new Intent(SplashActivity.this, StartActivity.class));
                        }


                    }
                }
            }, 3000);
        } else {
            if (isNetworkAvailable()) {
                // Same routing as the delayed branch, run immediately.
                BOOKER_SpManager.initializingSharedPreference(this);
                if (!BOOKER_SpManager.getLanguageSelected()) {
                    startActivity(new Intent(SplashActivity.this, MainActivityNew.class).putExtra("from", 1));

                } else {
                    if (BOOKER_SpManager.getGuideCompleted()) {
                        StartActivity.start_AdFlag = 1;
                        startActivity(new Intent(SplashActivity.this, StartActivity.class));
                    } else {
                        StartActivity.start_AdFlag = 1;
                        startActivity(new Intent(SplashActivity.this, StartActivity.class));
                    }


                }
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BOOKER_SpManager.initializingSharedPreference(SplashActivity.this);
                        if (!BOOKER_SpManager.getLanguageSelected()) {
                            startActivity(new Intent(SplashActivity.this, MainActivityNew.class).putExtra("from", 1));

                        } else {
                            if (BOOKER_SpManager.getGuideCompleted()) {
                                StartActivity.start_AdFlag = 1;
                                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                            } else {
                                StartActivity.start_AdFlag = 1;
                                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                            }


                        }

                    }
                }, 3000);
            }
        }


    }

    private boolean isNetworkAvailable() {
        // No active network yields null, which counts as offline.
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

}
