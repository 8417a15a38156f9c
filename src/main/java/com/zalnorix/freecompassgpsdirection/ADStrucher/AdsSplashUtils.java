/*
 * Runs the splash-screen sequence for ads. It first loads ad unit ids, flags and native-ad colours
 * cached in SharedPreferences into the static AdsVariable fields. It then refreshes them from a
 * '#'-separated list of key$value pairs fetched from serverLink and saves the merged result back.
 * Whatever the fetch outcome, control returns to the UI thread, where next() may run a consent
 * check and goToMain() picks one of two routes. One route is an app-open ad polled by a countdown
 * timer; the other is a splash interstitial tried with the high id, then the normal id. These
 * routes leave through SplashInterface.nextActivity(); the constructor starts the whole sequence
 * at once.
 */
package com.zalnorix.freecompassgpsdirection.ADStrucher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.zalnorix.freecompassgpsdirection.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each instance runs the sequence once, starting from its constructor. The fields hold the state
 * that the asynchronous network, consent, timer and ad callbacks reach back into.
 */
public class AdsSplashUtils {
Activity activity;
    String serverLink;
    /**
     * Receives two signals from this class: a request to preload native ads when online, and the
     * instruction to leave the splash screen.
     */
    SplashInterface splashInterface;
    /**
     * Bound to the same activity, and used for every splash interstitial attempt, whether from
     * goToMain or from the timer branches.
     */
    AdsLoadUtil adsLoadUtil;
    /**
     * Reset to 0 in goToMain and onFinish, and recomputed on every timer tick from
     * millisUntilFinished; only the timer's branch conditions read it.
     */
    private long secondsRemaining;
    /**
     * Opened in getOnlineIds; the editor is later used from the OkHttp worker thread to save the
     * merged settings, so both must be set before the request is enqueued.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEdit;
    /**
     * Rebuilt on each call to next() by initConsentSDK(), so it always carries the pubId current
     * at that moment.
     */
    private ConsentSDK consentSDK;


    /**
     * getOnlineIds() is the last statement, so activity, serverLink, splashInterface and
     * adsLoadUtil are all assigned before any callback can use them.
     */
    public AdsSplashUtils(Activity activity, String serverLink,SplashInterface splashInterface) {
        this.activity=activity;
        this.serverLink=serverLink;
        this.splashInterface=splashInterface;
        adsLoadUtil=new AdsLoadUtil(activity);
        MyApplication application = (MyApplication) activity.getApplication();
        getOnlineIds();

    }

    /**
     * Loads cached settings into AdsVariable first, then either fetches fresh ones asynchronously
     * or waits 3 seconds when offline; in both cases it ends by calling next() or nextActivity on
     * the UI thread.
     */
    public void getOnlineIds() {

        // The preferences file is named after the app_name string resource; the response handler
        // writes to this same file, so the values saved on one launch are the ones read on the
        // next.
        sharedPreferences = activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE);
        myEdit = sharedPreferences.edit();
        // Cached values are applied before any network work, so a failed, rejected or skipped
        // fetch still leaves usable values: the last saved ones, or the literal defaults such as
        // "11", "1" or a colour.
        AdsVariable.banner_myadress=sharedPreferences.getString("banner_myadress","11");
        AdsVariable.banner_compassfragment=sharedPreferences.getString("banner_compassfragment","11");
        AdsVariable.banner_second=sharedPreferences.getString("banner_second","11");
        AdsVariable.banner_googlemap=sharedPreferences.getString("banner_googlemap","11");
        AdsVariable.ads_loading_flg=sharedPreferences.getString("ads_loading_flg","11");
        AdsVariable.start_AdFlagOnline=sharedPreferences.getString("start_AdFlagOnline","1");
        AdsVariable.Second_AdFlagOnline=sharedPreferences.getString("Second_AdFlagOnline","1");
        AdsVariable.fullscreen_preload_high=sharedPreferences.getString("fullscreen_preload_high","11");
        AdsVariable.fullscreen_preload_normal=sharedPreferences.getString("fullscreen_preload_normal","11");
        AdsVariable.fullscreen_Splash_Activity_high=sharedPreferences.getString("fullscreen_Splash_Activity_high","11");
        AdsVariable.fullscreen_Splash_Activity_normal=sharedPreferences.getString("fullscreen_Splash_Activity_normal","11");
        AdsVariable.fullscreen_start=sharedPreferences.getString("fullscreen_start","11");
        AdsVariable.fullscreen_Second=sharedPreferences.getString("fullscreen_Second","11");
        AdsVariable.native_Start_high=sharedPreferences.getString("native_Start_high","11");
        AdsVariable.native_Start_normal=sharedPreferences.getString("native_Start_normal","11");
        AdsVariable.native_Introduction_high=sharedPreferences.getString("native_Introduction_high","1");
        AdsVariable.native_Introduction_normal=sharedPreferences.getString("native_Introduction_normal","1");
        AdsVariable.native_language_high=sharedPreferences.getString("native_language_high","1");
        AdsVariable.native_language_normal=sharedPreferences.getString("native_language_normal","1");
        // The colour defaults already include the leading '#', and the saved colours include it
        // too, because the parser adds it before saving; values read back here therefore need no
        // prefix.
        AdsVariable.native_bg_color=sharedPreferences.getString("native_bg_color","#e6fefb");
        AdsVariable.native_text_color_title=sharedPreferences.getString("native_text_color_title","#168DFB");
        AdsVariable.native_text_color_body=sharedPreferences.getString("native_text_color_body","#787676");
        AdsVariable.native_text_color_app_name=sharedPreferences.getString("native_text_color_app_name","#ACACAC");
        AdsVariable.native_button_color=sharedPreferences.getString("native_button_color","#1199E5");
        AdsVariable.native_button_text_color=sharedPreferences.getString("native_button_text_color","#ffffff");
        AdsVariable.native_ad_tag_bg=sharedPreferences.getString("native_ad_tag_bg","#7E88FB");
        AdsVariable.native_ad_tag_text=sharedPreferences.getString("native_ad_tag_text","#E6FEFB");
        AdsVariable.appOpen=sharedPreferences.getString("appOpen","11");
        AdsVariable.appOpen_on_splash=sharedPreferences.getString("appOpen_on_splash","11");
        AdsVariable.pubId=sharedPreferences.getString("pubId","11");



        // Only an active, connected network triggers the fetch; otherwise the cached values are
        // used after a fixed delay.
        if (isNetworkAvailable()) {


            try {
                // enqueue() returns at once and runs its callbacks on an OkHttp worker thread,
                // which is why each callback switches to the UI thread before continuing.
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(serverLink).build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A transport failure keeps the cached values and still goes
                                // through consent and ads via next(), unlike the non-success
                                // status path below, which leaves directly.
                                Log.d("TAG", "run: 123 onFailure");
                                next();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // On a non-success status, the consent check and splash ads are skipped,
                        // and the splash moves on from the UI thread.
                        // The saved settings are not rewritten, so the cached values remain for
                        // the next launch.
                        if(!response.isSuccessful()){
                            Log.d("TAG", "run: 123 !response.isSuccessful()");
                            response.close();

                            activity.runOnUiThread(splashInterface::nextActivity);
                            return;
                        }

                        // Get response headers
                        Headers responseHeaders = response.headers();
                        // Each header is printed to standard output; nothing else reads them.
                        for (int i = 0; i < responseHeaders.size(); i++) {
                            System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                        }

                        // Get response body
                        ResponseBody body = response.body();
                        // string() reads the whole body into memory and closes it, so the body
                        // cannot be read a second time.
                        String rawString = body.string();

                        // Trimming the whole payload removes surrounding whitespace such as a
                        // trailing newline; per-entry whitespace is trimmed separately below.
                        rawString = rawString.trim();
                        // Example payload: "pubId$abc#native_bg_color$e6fefb" splits into
                        // "pubId$abc" and "native_bg_color$e6fefb", and each entry is handled on
                        // its own.
                        String[] warray = rawString.split("#");
                        for (String value : warray) {
                            // An entry without a value, e.g. "pubId$" or "pubId", is skipped.
                            if (value.split("\\$").length < 2) continue;
                            // The key is the text before the first '$', trimmed; a key with no
                            // matching case is ignored. Only index 1 is used as the value, so
                            // "pubId$a$b" yields "a".
                            switch (value.split("\\$")[0].trim()) {

                                case "banner_myadress":
                                    AdsVariable.banner_myadress = value.split("\\$")[1].trim();
                                    break;
                                case "banner_compassfragment":
                                    AdsVariable.banner_compassfragment = value.split("\\$")[1].trim();
                                    break;
                                case "banner_second":
                                   AdsVariable.banner_second = value.split("\\$")[1].trim();
                                    break;
                                case "banner_googlemap":
                                    AdsVariable.banner_googlemap = value.split("\\$")[1].trim();
                                    break;
                                case "ads_loading_flg":
                                    AdsVariable.ads_loading_flg = value.split("\\$")[1].trim();
                                    break;
                                case "start_AdFlagOnline":
                                    AdsVariable.start_AdFlagOnline = value.split("\\$")[1].trim();
                                    break;
                                case "Second_AdFlagOnline":
                                    AdsVariable.Second_AdFlagOnline = value.split("\\$")[1].trim();
                                    break;
                                case "fullscreen_preload_high":
                                    AdsVariable.fullscreen_preload_high = value.split("\\$")[1].trim();
                                    break;
                                case "fullscreen_preload_normal":
                                    AdsVariable.fullscreen_preload_normal = value.split("\\$")[1].trim();
                                    break;
                                case "fullscreen_Splash_Activity_high":
                                   AdsVariable.fullscreen_Splash_Activity_high = value.split("\\$")[1].trim();
                                    break;
                                case "fullscreen_Splash_Activity_normal":
                                    AdsVariable.fullscreen_Splash_Activity_normal = value.split("\\$")[1].trim();
                                    break;
                                case "fullscreen_start":
                                    AdsVariable.fullscreen_start = value.split("\\$")[1].trim();
                                    break;
                                case "fullscreen_Second":
                                    AdsVariable.fullscreen_Second = value.split("\\$")[1].trim();
                                    break;
                                case "native_Start_high":
                                    AdsVariable.native_Start_high = value.split("\\$")[1].trim();
                                    break;
                                case "native_Start_normal":
                                    AdsVariable.native_Start_normal = value.split("\\$")[1].trim();
                                    break;
                                case "native_Introduction_high":
                                    AdsVariable.native_Introduction_high = value.split("\\$")[1].trim();
                                    break;
                                case "native_Introduction_normal":
                                   AdsVariable.native_Introduction_normal = value.split("\\$")[1].trim();
                                    break;
                                case "native_language_high":
                                    AdsVariable.native_language_high = value.split("\\$")[1].trim();
                                    break;
                                case "native_language_normal":
                                   AdsVariable.native_language_normal = value.split("\\$")[1].trim();
                                    break;
                                case "native_bg_color":
                                   // Colour keys get a '#' prefix, so the server sends bare hex.
                                   // For example, "native_bg_color$e6fefb" stores "#e6fefb", and a
                                   // sent "#e6fefb" would become "##e6fefb".
                                   AdsVariable.native_bg_color = "#"+value.split("\\$")[1].trim();
                                    break;
                                case "native_text_color_title":
                                   AdsVariable.native_text_color_title = "#"+value.split("\\$")[1].trim();
                                    break;
                                case "native_text_color_body":
                                    AdsVariable.native_text_color_body = "#"+value.split("\\$")[1].trim();
                                    break;
                                case "native_text_color_app_name":
                                   AdsVariable.native_text_color_app_name = "#"+value.split("\\$")[1].trim();
                                    break;
                                case "native_button_color":
                                   AdsVariable.native_button_color = "#"+value.split("\\$")[1].trim();
                                    break;
                                case "native_button_text_color":
                                   AdsVariable.native_button_text_color = "#"+value.split("\\$")[1].trim();
                                    break;
                                case "native_ad_tag_bg":
                                    AdsVariable.native_ad_tag_bg = "#"+value.split("\\$")[1].trim();
                                    break;
                                case "native_ad_tag_text":
                                   AdsVariable.native_ad_tag_text = "#"+value.split("\\$")[1].trim();
                                    break;
                                case "appOpen":
                                   AdsVariable.appOpen = value.split("\\$")[1].trim();
                                    break;
                                case "appOpen_on_splash":
                                   AdsVariable.appOpen_on_splash = value.split("\\$")[1].trim();
                                    break;
                                case "pubId":
                                   AdsVariable.pubId = value.split("\\$")[1].trim();
                                    break;
                            }

                        }
                        // Every key loaded at the top is written back, including keys absent from
                        // the response; those keep their cached or default value, so after one
                        // successful fetch the defaults are persisted too.
                        myEdit.putString("banner_myadress", AdsVariable.banner_myadress);
                        myEdit.putString("banner_second", AdsVariable.banner_second);
                        myEdit.putString("banner_compassfragment", AdsVariable.banner_compassfragment);
                        myEdit.putString("banner_googlemap", AdsVariable.banner_googlemap);
                        myEdit.putString("ads_loading_flg", AdsVariable.ads_loading_flg);
                        myEdit.putString("start_AdFlagOnline", AdsVariable.start_AdFlagOnline);
                        myEdit.putString("Second_AdFlagOnline", AdsVariable.Second_AdFlagOnline);
                        myEdit.putString("fullscreen_preload_high", AdsVariable.fullscreen_preload_high);
                        myEdit.putString("fullscreen_preload_normal", AdsVariable.fullscreen_preload_normal);
                        myEdit.putString("fullscreen_Splash_Activity_high", AdsVariable.fullscreen_Splash_Activity_high);
                        myEdit.putString("fullscreen_Splash_Activity_normal", AdsVariable.fullscreen_Splash_Activity_normal);
                        myEdit.putString("fullscreen_start", AdsVariable.fullscreen_start);
                        myEdit.putString("fullscreen_Second", AdsVariable.fullscreen_Second);
                        myEdit.putString("native_Start_high", AdsVariable.native_Start_high);
                        myEdit.putString("native_Start_normal", AdsVariable.native_Start_normal);
                        myEdit.putString("native_Introduction_high", AdsVariable.native_Introduction_high);
                        myEdit.putString("native_Introduction_normal", AdsVariable.native_Introduction_normal);
                        myEdit.putString("native_language_high", AdsVariable.native_language_high);
                        myEdit.putString("native_language_normal", AdsVariable.native_language_normal);
                        myEdit.putString("native_bg_color", AdsVariable.native_bg_color);
                        myEdit.putString("native_text_color_title", AdsVariable.native_text_color_title);
                        myEdit.putString("native_text_color_body", AdsVariable.native_text_color_body);
                        myEdit.putString("native_text_color_app_name", AdsVariable.native_text_color_app_name);
                        myEdit.putString("native_button_color", AdsVariable.native_button_color);
                        myEdit.putString("native_button_text_color", AdsVariable.native_button_text_color);
                        myEdit.putString("native_ad_tag_bg", AdsVariable.native_ad_tag_bg);
                        myEdit.putString("native_ad_tag_text", AdsVariable.native_ad_tag_text);
                        myEdit.putString("appOpen_on_splash", AdsVariable.appOpen_on_splash);

                        myEdit.putString("pubId", AdsVariable.pubId);

                        myEdit.putString("appOpen", AdsVariable.appOpen);
                        // commit() writes synchronously on this worker thread, so the file is
                        // updated before next() is posted to the UI thread.
                        myEdit.commit();
                        // next() is posted to the UI thread because it may show the consent dialog
                        // and starts ad loading, which run on the main thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                next();
                            }
                        });


                    }


                });


            } catch (Exception e) {
                // Catches exceptions raised while building or enqueuing the request, for example
                // Request.Builder.url rejecting a malformed serverLink. Failures after enqueue
                // arrive in onFailure instead.
                next();
            }
        }else{
            // Offline, the splash stays for 3000 ms and then continues with the cached values. The
            // no-argument Handler posts to the Looper of the thread that built this object.
            new Handler().postDelayed(() -> next(), 3000);
        }

    }

    /**
     * Consent gate: it builds a fresh ConsentSDK with the current pubId, then either asks for
     * consent or goes straight to goToMain().
     */
    void next() {
        initConsentSDK();
        // With short-circuit evaluation, the EEA lookup runs only when no consent result has been
        // stored yet and the device is online. Once setPref() has stored isDone, this gate always
        // goes directly to goToMain().
        if (!isConsentDone() && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(activity)) {
            consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                    // The flag is stored whatever the boolean result is. The dialog is dismissed
                    // through the library's static Builder.dialog, and then the ad route
                    // continues.
                    setPref();
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();
                }
            });

        } else {
            goToMain();
        }
    }

    /**
     * Chooses the ad route. Offline, it leaves at once; online, it preloads native ads, starts
     * loading an app-open ad and picks either the timer or the interstitial chain.
     */
    public void goToMain() {
        if(isNetworkAvailable()){
            splashInterface.callNativePreload();
            secondsRemaining = 0;
            MyApplication application = (MyApplication) activity.getApplication();
            // The app-open ad is requested only when none is cached; this happens on both routes,
            // so a later screen can find it already loaded.
            if(!application.appOpenAdManager.isAdAvailable()){
                application.appOpenAdManager.loadAd(activity);

            }
            // The comparison with "11" ignores case. The default "11" selects the interstitial
            // chain, while any other value, for example "1", starts a timer of
            // AdsVariable.appOpenSplashTime seconds that waits for the app-open ad.
            if(!AdsVariable.appOpen_on_splash.equalsIgnoreCase("11")){
                createTimer(AdsVariable.appOpenSplashTime);
            } else{
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The high-priority id is tried first and the normal id only when it fails
                        // to load; showing, dismissal or a second failure all lead to
                        // nextactivity().
                        adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity_high, activity, new AdsLoadUtil.FullscreenAds() {
                            @Override
                            public void nextActivity() {
                                nextactivity();

                            }

                            @Override
                            public void loadToFail() {
                                adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity_normal, activity, new AdsLoadUtil.FullscreenAds() {
                                    @Override
                                    public void nextActivity() {
                                        nextactivity();
                                    }

                                    @Override
                                    public void loadToFail() {
                                        nextactivity();
                                    }
                                });
                            }
                        });
                    }
                });

            }
        } else {
            // Without a connection, no ad is attempted and the splash exits immediately.
            nextactivity();
        }


    }


    /**
     * Polls the app-open ad state once per second for up to the given number of seconds. On a
     * tick, a lost connection or a failed load switches to the interstitial chain, and a loaded ad
     * is shown. If nothing decides before the end, onFinish() decides. cancel() stops further
     * ticks and also suppresses onFinish().
     */
    private void createTimer(long seconds) {




        CountDownTimer countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Worked example for seconds = 5: the first tick comes with at most 5000
                        // ms left, giving 5 or 6, so no branch fires; the next tick, near 3990 ms,
                        // gives 3 + 1 = 4, which is below 5, and the checks start.
                        secondsRemaining = ((millisUntilFinished / 1000) + 1);
                        // The check secondsRemaining < seconds skips the first tick in every
                        // branch, which gives the app-open load at least about a second before it
                        // is judged.
                        if(secondsRemaining <seconds && !isNetworkAvailable()){

                            // If the connection dropped while waiting, the interstitial chain is
                            // tried instead, and cancel() keeps onFinish() from starting a second
                            // route.
                            MyApplication.needToShow=false;
                            adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity_high, activity, new AdsLoadUtil.FullscreenAds() {
                                @Override
                                public void nextActivity() {
                                    nextactivity();
                                }

                                @Override
                                public void loadToFail() {
                                    adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity_normal, activity, new AdsLoadUtil.FullscreenAds() {
                                        @Override
                                        public void nextActivity() {
                                            nextactivity();

                                        }

                                        @Override
                                        public void loadToFail() {
                                            nextactivity();

                                        }
                                    });
                                }
                            });




                            cancel();
                        }
                        else if(secondsRemaining <seconds && ((MyApplication) activity.getApplication()).appOpenAdManager.isFailedLoadingAd()){

                            // The app-open manager reported a failed load. Clearing its public
                            // isFailedLoadingAd field keeps later checks in this or another screen
                            // from seeing the same failure again.
                            MyApplication.needToShow=false;
                            ((MyApplication) activity.getApplication()).appOpenAdManager.isFailedLoadingAd=false;
                            adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity_high, activity, new AdsLoadUtil.FullscreenAds() {
                                @Override
                                public void nextActivity() {
                                    nextactivity();
                                }

                                @Override
                                public void loadToFail() {
                                    adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity_normal, activity, new AdsLoadUtil.FullscreenAds() {
                                        @Override
                                        public void nextActivity() {
                                            nextactivity();

                                        }

                                        @Override
                                        public void loadToFail() {
                                            nextactivity();

                                        }
                                    });
                                }
                            });




                            cancel();
                        } else if (secondsRemaining <seconds && ((MyApplication) activity.getApplication()).appOpenAdManager.isAdAvailable()) {
                            Application application = activity.getApplication();
                            if (!(application instanceof MyApplication)) {
                                MyApplication.needToShow=false;
                                if(((MyApplication) activity.getApplication()).appOpenAdManager.isFailedLoadingAd()){
                                    adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity_high, activity, new AdsLoadUtil.FullscreenAds() {
                                        @Override
                                        public void nextActivity() {
                                            nextactivity();
                                        }

                                        @Override
                                        public void loadToFail() {
                                            adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity_normal, activity, new AdsLoadUtil.FullscreenAds() {
                                                @Override
                                                public void nextActivity() {
                                                    nextactivity();

                                                }

                                                @Override
                                                public void loadToFail() {
                                                    nextactivity();

                                                }
                                            });
                                        }
                                    });
                                } else {
                                    nextactivity();
                                }


                                cancel();
                            } else{
                                // This checks again for a failed load before showing; on a failure
                                // it falls back to the interstitial chain, high id then normal id.
                                if(((MyApplication) activity.getApplication()).appOpenAdManager.isFailedLoadingAd()){
                                    adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity_high, activity, new AdsLoadUtil.FullscreenAds() {
                                        @Override
                                        public void nextActivity() {
                                            nextactivity();
                                        }

                                        @Override
                                        public void loadToFail() {
                                            adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity_normal, activity, new AdsLoadUtil.FullscreenAds() {
                                                @Override
                                                public void nextActivity() {
                                                    nextactivity();

                                                }

                                                @Override
                                                public void loadToFail() {
                                                    nextactivity();

                                                }
                                            });
                                        }
                                    });

                                } else{
                                    // Preloading of the two preload interstitial ids starts first.
                                    // The app-open ad is then shown, and its completion listener
                                    // clears needToShow and leaves the splash; cancel() stops the
                                    // timer so onFinish() does not act as well.
                                    new AdsPreloadUtils(activity).callPreloadInterstitialDouble(AdsVariable.fullscreen_preload_high,AdsVariable.fullscreen_preload_normal);
                                    ((MyApplication) application).showAdIfAvailable(activity, new MyApplication.OnShowAdCompleteListener() {
                                        @Override
                                        public void onShowAdComplete() {
                                            MyApplication.needToShow=false;
                                            nextactivity();
                                        }
                                    });
                                    cancel();
                                }

                            }


                        }

                    }
                    @Override

                    public void onFinish() {

                        secondsRemaining = 0;

                        Application application = activity.getApplication();
                        // This check comes before any cast to MyApplication; if the application is
                        // another type, the splash leaves without ads.
                        if (!(application instanceof MyApplication)) {
                            MyApplication.needToShow=false;
                            nextactivity();
                        } else if(((MyApplication) application).appOpenAdManager.isFailedLoadingAd()){
                            adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity_high, activity, new AdsLoadUtil.FullscreenAds() {
                                @Override
                                public void nextActivity() {
                                    nextactivity();
                                }

                                @Override
                                public void loadToFail() {
                                    adsLoadUtil.callAdMobAdsSplash(AdsVariable.fullscreen_Splash_Activity_normal, activity, new AdsLoadUtil.FullscreenAds() {
                                        @Override
                                        public void nextActivity() {
                                            nextactivity();

                                        }

                                        @Override
                                        public void loadToFail() {
                                            nextactivity();

                                        }
                                    });
                                }
                            });
                        } else{
                            // Otherwise, control is handed to showAdIfAvailable whether the ad
                            // finished loading or not, and the splash leaves only when its
                            // completion listener fires.
                            new AdsPreloadUtils(activity).callPreloadInterstitialDouble(AdsVariable.fullscreen_preload_high,AdsVariable.fullscreen_preload_normal);
                            ((MyApplication) application).showAdIfAvailable(activity, new MyApplication.OnShowAdCompleteListener() {
                                @Override
                                public void onShowAdComplete() {
                                    MyApplication.needToShow=false;
                                    nextactivity();
                                }
                            });
                        }

                    }

                };
        countDownTimer.start();

    }
    /**
     * Single exit used by the ad callbacks and branches; it forwards to the caller's
     * SplashInterface.nextActivity().
     */
    private void nextactivity(){


        splashInterface.nextActivity();
    }
    /**
     * Records the consent result in the separate file "consentpreff", so it survives launches
     * independently of the ad settings; apply() writes asynchronously.
     */
    void setPref() {
        SharedPreferences pref = activity.getSharedPreferences("consentpreff", Context.MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }

    /**
     * Defaults to false, so on a fresh install, or after app data is cleared, the consent gate in
     * next() can open again.
     */
    boolean isConsentDone() {
        SharedPreferences pref = activity.getSharedPreferences("consentpreff", Context.MODE_PRIVATE); // 0 - for private mode
        return pref.getBoolean("isDone", false);
    }

    /**
     * Reads AdsVariable.pubId at call time; because next() calls this only after the fetch or the
     * offline delay, the refreshed or cached publisher id is used.
     */
    private void initConsentSDK() {
        consentSDK = new ConsentSDK.Builder(activity)
                .addCustomLogTag("CUSTOM_TAG")
                .addPrivacyPolicy(activity.getString(R.string.privacy_link))
                .addPublisherId(AdsVariable.pubId)
                .build();
    }
    /**
     * Returns false when there is no active network (getActiveNetworkInfo returns null) or the
     * active one is not connected; it is called again at each decision point because connectivity
     * can change during the splash.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Implemented by the splash screen. callNativePreload() is called only from goToMain() when
     * online, while nextActivity() is reached from the non-success response path and every ad
     * outcome routed through nextactivity().
     */
    public interface SplashInterface{
        void callNativePreload();
        void nextActivity();
    }
}
