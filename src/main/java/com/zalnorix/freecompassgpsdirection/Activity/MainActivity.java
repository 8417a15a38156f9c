/*
 * Hosts the three main pages (compass, map and address) in a pager and opens on the page chosen by
 * the caller. onCreate builds the progress dialog and the fragments first, then runs three checks
 * in order: location permission, connectivity and sensor. The connectivity and sensor checks each
 * show a dialog when they fail. The pager is filled only once fine location is granted, either
 * right away or from the permission callback. setdata then builds the pages on a worker thread
 * while a progress dialog shows, and the dialog closes 2000 ms after the pages attach.
 */
package com.zalnorix.freecompassgpsdirection.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalnorix.freecompassgpsdirection.R;
import com.zalnorix.freecompassgpsdirection.Utils.Constant;
import com.zalnorix.freecompassgpsdirection.dialog.DialogNoInternet;
import com.zalnorix.freecompassgpsdirection.dialog.DialogNotSensor;
import com.zalnorix.freecompassgpsdirection.fragment.CompassFragment;
import com.zalnorix.freecompassgpsdirection.fragment.GoogleMapFragment;
import com.zalnorix.freecompassgpsdirection.fragment.MyAddressFragment;
import com.zalnorix.freecompassgpsdirection.lang.BaseActivity;
import com.zalnorix.freecompassgpsdirection.view.CustomFragmentPagerAdapter;
import com.zalnorix.freecompassgpsdirection.view.MyViewPager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends BaseActivity {
    ProgressDialog progressDialog;
    MyViewPager mViewPager;
    /**
     * Index of the page to open, read from the "choose" extra. SecondActivity passes 0, 1 or 2,
     * and a missing extra gives 0.
     */
    int startPage;
    CompassFragment compassFragment;
    MyAddressFragment myAddressFragment;
    GoogleMapFragment googleMapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mViewPager = findViewById(R.id.view_pager_map);
        startPage = getIntent().getIntExtra("choose",0);

        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setTitle(R.string.Please_Wait);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // The fragments are created before checkPermission runs, because checkPermission can call
        // setdata at once when permission is already held, and setdata adds these fragments to the
        // adapter.
        compassFragment = new CompassFragment();
        myAddressFragment = new MyAddressFragment();
        googleMapFragment = new GoogleMapFragment();
        checkPermission();
        checkInternet();
        checkSensor();
    }

    /**
     * Shows the no-internet dialog only when Constant.getConnectStatus reports TYPE_NOT_CONNECTED;
     * the screen itself stays open either way.
     */
    private void checkInternet() {
        if (Constant.getConnectStatus(this) == Constant.TYPE_NOT_CONNECTED)
            new DialogNoInternet(this).show();
    }

    private void checkSensor() {
        if (!Constant.IS_SENSOR){
            new DialogNotSensor(this).show();
        }
    }

    /**
     * On API 23 and above, a missing grant starts the request with code 123 and leaves setdata to
     * onRequestPermissionsResult. When the grant is held, or below API 23 where it comes at
     * install, the pager is built now.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
            } else {
                setdata();
            }
        } else setdata();
    }

    private void setdata() {

        // The adapter is built off the main thread, and every view change inside is posted back
        // with runOnUiThread. The worker thread ends once this task is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // The show is posted before setupViewPager posts its adapter work, and the main queue
            // runs posts in order, so the dialog is up before the pages attach.
            runOnUiThread(() -> progressDialog.show());
            setupViewPager();
            // Looper.myLooper() is the main looper here because this runs inside runOnUiThread.
            // The dialog then stays for a fixed 2000 ms after this post, however long the pages
            // take.
            runOnUiThread(() -> new Handler(Looper.myLooper()).postDelayed(() -> progressDialog.dismiss(), 2000));
        });
        executor.shutdown();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for code 123 builds the pager. A denial, or a cancelled request with empty
        // results, leaves the pager without an adapter.
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setdata();
        }
    }

    private void setupViewPager() {

        CustomFragmentPagerAdapter customFragmentPagerAdapter = new CustomFragmentPagerAdapter(this, getSupportFragmentManager());
        // Insertion order fixes the page indices: 0 compass, 1 map, 2 address. These match the
        // choose values that SecondActivity sends.
        customFragmentPagerAdapter.addFragment(compassFragment, "compass");
        customFragmentPagerAdapter.addFragment(googleMapFragment, "Compass Location");
        customFragmentPagerAdapter.addFragment(myAddressFragment, "My Location");


        // Only these view calls are posted to the UI thread; the adapter above is built on the
        // worker.
        runOnUiThread(() -> {
            mViewPager.setAdapter(customFragmentPagerAdapter);
            // With three pages, a limit of 2 keeps every page alive from any start. For example,
            // from page 0, pages 1 and 2 both stay loaded.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setPagingEnabled(false);
            mViewPager.setCurrentItem(startPage);
        });

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
