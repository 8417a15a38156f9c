/*
 * Shows the language picker: it builds a fixed list of languages, shows it through
 * LanguageAdapter_new, and loads a small native ad into a header block. A tapped row arrives
 * through onClickItem, which remembers it and refreshes the list. The done button then applies and
 * stores that language, or re-stores the current one if no row was tapped, and opens the screen
 * chosen by SplashActivity.checknback. Back returns to StartActivity when the screen was opened
 * with the "activity" extra; without the extra, a second press within ten seconds closes the app.
 */
package com.zalnorix.freecompassgpsdirection.lang;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsNativeSmallUtils;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsPreloadUtils;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsVariable;
import com.zalnorix.freecompassgpsdirection.Activity.InfoActivity;
import com.zalnorix.freecompassgpsdirection.Activity.SplashActivity;
import com.zalnorix.freecompassgpsdirection.Activity.StartActivity;
import com.zalnorix.freecompassgpsdirection.HelperResizer;
import com.zalnorix.freecompassgpsdirection.R;
import com.zalnorix.freecompassgpsdirection.databinding.ActivityMainNewBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class MainActivityNew extends BaseActivity implements LanguageAdapter_new.OnClickItemListener {
    private final static String TAG = "abc";
    /**
     * Window in milliseconds for the second back press: 10000 ms, or ten seconds.
     */
    public final static int NEXT_CLICK_TIME = 10000;
    List<LanguageModel_new> languageList = new ArrayList<>();
    LanguageAdapter_new adapter;
    ActivityMainNewBinding binding;
    RecyclerView recyclerView;
    ConstraintLayout actionBarSelectLanguage;
    Context context = this;
    boolean isMain = false;
    int From =-1;
    String[] permission = {Manifest.permission.RECORD_AUDIO};
    ImageView done, back;
    String activity;
    private long mLastClickTime = 0;
    /**
     * The last tapped language. It stays null until a row is tapped, since the adapter's
     * preselection does not report back.
     */
    private LanguageModel_new globalLanguage=null;
    /**
     * Time of the first pending back press, from SystemClock.elapsedRealtime(); 0 means no press
     * is pending.
     */
    private long mLastClickTime1;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // An extra equal to "activity" shows the back button and makes back return to
        // StartActivity. Without the extra, the button keeps its laid-out visibility.
        activity= getIntent().getStringExtra("activity");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs before the done view is resized further down, because init is what assigns it.
        init();
        isMain = getIntent().getBooleanExtra("isMain", false);
        if (activity!=null){
            if (activity.equals("activity")){
                binding.back.setVisibility(View.VISIBLE);
            }else {
                binding.back.setVisibility(View.GONE);
            }
        }
        From=getIntent().getIntExtra("from",-1);
        // Starts preloading the introduction ads, using a high and a normal unit, into a holder
        // kept in AdsVariable.
        AdsVariable.adsPreloadUtilsIntroduction =new AdsPreloadUtils(MainActivityNew.this);
        AdsVariable.adsPreloadUtilsIntroduction.callPreloadSmallNativeDouble(AdsVariable.native_Introduction_high,AdsVariable.native_Introduction_normal);
        AdsNativeSmallUtils adsNativeSmallUtils = new AdsNativeSmallUtils(this);

        // The shimmer placeholder shows until the ad callback either reveals the ad frame or hides
        // the whole block on failure.
        binding.mainNative.constraintAds.setBackground(adsNativeSmallUtils.getRoundRectForBg());
        binding.mainNative.shimmerEffect.startShimmer();
        binding.mainNative.getRoot().setVisibility(View.VISIBLE);

        adsNativeSmallUtils.callAdMobNativeDouble(AdsVariable.adsPreloadUtilslanguage, binding.mainNative.nativeView1.flNativeAds, AdsVariable.native_language_high,AdsVariable.native_language_normal, MainActivityNew.this, new AdsNativeSmallUtils.AdsInterface() {
            @Override
            public void nextActivity() {
                binding.mainNative.nativeView1.flNativeAds.setVisibility(View.VISIBLE);
                binding.mainNative.shimmerEffect.setVisibility(View.GONE);

            }

            @Override
            public void loadToFail() {
                binding.mainNative.getRoot().setVisibility(View.GONE);
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        back = findViewById(R.id.back);
        actionBarSelectLanguage = findViewById(R.id.action_bar_select_language);


        // A one-column grid, so each row holds one language.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backEvent();
            }
        });

        // The list must be filled before the adapter is created, because the adapter keeps this
        // same list.
        addList();
        setAdapter();

        HelperResizer.getheightandwidth(this);
        HelperResizer.setSize(actionBarSelectLanguage, 1080, 189, true);
        HelperResizer.setSize(done, 70, 70, true);
        HelperResizer.setSize(back, 70, 70, true);
    }

    public void init() {
        // Opening this screen writes false under "isFirstTime" at once, before any choice is made.
        SharedPreferences.Editor editor1 = BOOKER_SpManager.sharedPreferences.edit();
        editor1.putBoolean("isFirstTime", false);
        editor1.apply();
        done = findViewById(R.id.done);
        done.setOnClickListener(view -> {

            // If no row was tapped, the saved snip code is written back unchanged and marked as
            // selected, and no locale is applied.
            if (globalLanguage == null) {
                BOOKER_SpManager.initializingSharedPreference(this);
                BOOKER_SpManager.setLanguageSelected(true);
                BOOKER_SpManager.setLanguageCodeSnip(BOOKER_SpManager.getLanguageCodeSnip());
                if (SplashActivity.checknback==1){
                    startActivity(new Intent(this, StartActivity.class));
                }else{
                    startActivity(new Intent(context, InfoActivity.class));
                }

            } else {

                BOOKER_SpManager.initializingSharedPreference(this);
                // Applies the chosen code, then stores the display name via setLanguageCode and
                // the code via setLanguageCodeSnip. The saved snip code is what the adapter
                // matches for preselection next time.
                setLocale(this, globalLanguage.lan_code);
                BOOKER_SpManager.setLanguageCode(globalLanguage.lan_name);
                BOOKER_SpManager.setLanguageCodeSnip(globalLanguage.lan_code);
                BOOKER_SpManager.setLanguageSelected(true);

                // A checknback of 1 goes to StartActivity and any other value goes to
                // InfoActivity; neither branch finishes this screen.
                if (SplashActivity.checknback==1){
                    startActivity(new Intent(this, StartActivity.class));
                }else{
                    startActivity(new Intent(context, InfoActivity.class));
                }
            }
        });
    }

    private boolean checkPermission() {
        int result = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Ten fixed entries, all unselected at the start. Each code is both the value passed to
     * setLocale and the value matched against the saved code.
     */
    private void addList() {

        languageList.add(new LanguageModel_new("de", "German", false, R.drawable.flag_12));
        languageList.add(new LanguageModel_new("en", "English", false,R.drawable.english));
        languageList.add(new LanguageModel_new("es", "Spanish", false,R.drawable.flag_4));
        languageList.add(new LanguageModel_new("fr", "French", false,R.drawable.flag_10));
        languageList.add(new LanguageModel_new("hi", "Hindi", false,R.drawable.hindi));
        languageList.add(new LanguageModel_new("in", "Indonesia", false,R.drawable.flag_13));
        languageList.add(new LanguageModel_new("ja", "Japanese", false,R.drawable.japanese));
        languageList.add(new LanguageModel_new("pa", "Punjabi", false,R.drawable.punjabi));
        languageList.add(new LanguageModel_new("pt", "Portuguese", false,R.drawable.flag_9));
        languageList.add(new LanguageModel_new("ru", "Russian", false,R.drawable.flag_11));

    }

    private void setAdapter() {
        adapter = new LanguageAdapter_new(languageList, context, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickItem(LanguageModel_new globalLanguage) {
        this.globalLanguage = globalLanguage;

        // The adapter has already moved the select flag, and this full refresh redraws every row's
        // marker.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        backEvent();

    }
    private void backEvent() {
        // If the extra holds any value other than "activity", the press has no effect.
        if (activity!=null){
            if (activity.equals("activity")){
                startActivity(new Intent(getApplicationContext(), StartActivity.class));
            }
        }else {
            // Double press to exit: the first press records the time and shows a hint, and a press
            // within 10000 ms closes every activity in the task through finishAffinity. For
            // example, a second press 12 s later is too slow, so it restarts the wait and shows
            // the hint again.
            if (mLastClickTime1 == 0) {
                mLastClickTime1 = SystemClock.elapsedRealtime();
                Toast.makeText(context, "Click again to exit", Toast.LENGTH_SHORT).show();
            } else {
                if (SystemClock.elapsedRealtime() - mLastClickTime1 < NEXT_CLICK_TIME) {
                    finishAffinity();
                } else {
                    mLastClickTime1 = SystemClock.elapsedRealtime();
                    Toast.makeText(context, "Click again to exit", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
