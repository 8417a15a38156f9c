/*
 * Runs a compass screen from two sources. Accelerometer, magnetic-field and orientation sensor
 * events drive a custom compass view, a heading label and a field-strength label. Fused location
 * updates fill in coordinates and a reverse-geocoded address. onCreateView wires the views,
 * registers the sensors, builds the location request, checks permission and reads the last known
 * fix, while onResume and onPause start and stop updates through the shared mLocationCallback.
 * Each fix also starts GpsCompassService with an AddressResultReceiver whose reply is only logged,
 * and two buttons toggle a target-bearing mode and share the position.
 */
package com.zalnorix.freecompassgpsdirection.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsBannerUtils;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsVariable;
import com.zalnorix.freecompassgpsdirection.Compass.GpsCompassService;
import com.zalnorix.freecompassgpsdirection.Compass.SmartCompassMasterview;
import com.zalnorix.freecompassgpsdirection.HelperResizer;
import com.zalnorix.freecompassgpsdirection.R;
import com.zalnorix.freecompassgpsdirection.Utils.Constant;
import com.zalnorix.freecompassgpsdirection.Utils.TurnOnLocationService;
import com.zalnorix.freecompassgpsdirection.databinding.FragmentCompassBinding;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Acts as its own listener for sensors, client connection events and clicks; the three client
 * callbacks have empty bodies, so connection state is not tracked here.
 */
public class CompassFragment extends Fragment implements SensorEventListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    private TurnOnLocationService locationService;
    private LocationRequest mLocationRequest;
    public SmartCompassMasterview customCompassPro;
    public static int StartAdFlag = 0;
    public static String StartAdFlagOnline = "1";
    private ImageView ivDirection,llShareLocationCompass;
    /**
     * Last heading in degrees from the orientation branch of onSensorChanged; onClick reuses it as
     * the starting target and seek-bar position.
     */
    private float val;
    private RelativeLayout rlAll;
    private TextView tvDirection;
    private SeekBar sbDirectionCompass;
    public TextView tvDirectionCompassValue;
    /**
     * Set only by the update callback, not by getLastLocation, so sharing shows a toast until the
     * first periodic update arrives.
     */
    private Location loc;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * The location handed to the address service; both the last-known read and every update
     * overwrite it.
     */
    public Location mLastLocation;
    private TextView tvLocationCompass;
    public TextView tvLatitudeCompass;
    public TextView tvLongitudeCompass;
    private TextView tvMagnetic;
    private GoogleApiClient googleApiClient;
    public static final int NEXT_CLICK_TIME = 1500;
    FragmentCompassBinding binding;

    /**
     * Created at the end of onCreateView with a Handler on the main thread, so its onReceiveResult
     * runs there.
     */
    private AddressResultReceiver addressResultReceiver;

    public CompassFragment() {
        // Required empty public constructor
    }

    /**
     * Returns true only when an active network exists and reports connected; no active network
     * counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    FrameLayout adContainerView;
    ImageView imgBackButton;
    ConstraintLayout lo_toolbar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compass, container, false);
        locationService = new TurnOnLocationService(getActivity());
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());
        initView(view);
        HelperResizer.getheightandwidth(getActivity());
        HelperResizer.setSize(view.findViewById(R.id.topbar), 1080, 150, true);
        HelperResizer.setSize(view.findViewById(R.id.imgBackButton), 90, 90, true);
        AdsBannerUtils adsBannerUtils = new AdsBannerUtils(getContext());
        // The shimmer placeholder is shown before the banner request so the slot is not empty
        // while loading; the callbacks below then adjust it.
        view.findViewById(R.id.mainbanner).findViewById(R.id.shimmerEffect).setVisibility(View.VISIBLE);
        adsBannerUtils.callAdMobBanner(view.findViewById(R.id.mainbanner).findViewById(R.id.ad_view_container), AdsVariable.banner_compassfragment, getActivity(), new AdsBannerUtils.AdsInterface() {
            @Override
            public void nextActivity() {
                // With a network both the container and the shimmer are made visible; without one
                // only the shimmer is hidden and the container keeps its visibility.
                if (isNetworkAvailable()) {
                    view.findViewById(R.id.mainbanner).findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.mainbanner).findViewById(R.id.shimmerEffect).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.mainbanner).findViewById(R.id.shimmerEffect).setVisibility(View.GONE);

                }
            }

            @Override
            public void loadToFail() {
                // A failed load hides the whole banner area, placeholder included.
                view.findViewById(R.id.mainbanner).findViewById(R.id.shimmerEffect).setVisibility(View.GONE);
                view.findViewById(R.id.mainbanner).findViewById(R.id.ad_view_container).setVisibility(View.GONE);
            }
        });

        imgBackButton = view.findViewById(R.id.imgBackButton);
        imgBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // initView has to run first, because initClick attaches listeners to views that initView
        // looks up.
        initClick();

        // The request object must exist before onResume calls startLocationUpdates.
        // checkPermission builds the settings client only when fine location is already granted or
        // the device is below API 23.
        createLocationRequest();
        checkPermission();
        // Runs whether or not permission was just requested; its listener acts only on a non-null
        // fix.
        getLastLocation();
        addressResultReceiver = new AddressResultReceiver(new Handler());
        return view;
    }

    /**
     * Every location in a batch overwrites loc and mLastLocation, so the last one wins. Each
     * location also starts the address service and runs a geocoder lookup on its own thread,
     * whose answer is posted back to the address view.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }
            for (Location location : locationResult.getLocations()) {
                loc = location;
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Each coordinate is shown as the helper's symbol, a space, then its decimalToDMS
                // text.
                String lat = Constant.getSymbol(latitude, true) + " " + Constant.decimalToDMS(latitude);
                String lng = Constant.getSymbol(longitude, false) + " " + Constant.decimalToDMS(longitude);
                tvLatitudeCompass.setText(lat);
                tvLongitudeCompass.setText(lng);
                mLastLocation = location;
                getLocation();
                LatLng latLng = new LatLng(latitude, longitude);
                // getLocationNameCompass blocks on geocoder I/O, so it runs off the main thread.
                // The result is posted back because views may only be changed on the main thread.
                new Thread(() -> {
                    String address = getLocationNameCompass(latLng);
                    tvLocationCompass.post(() -> tvLocationCompass.setText(address));
                }).start();
            }
        }

    };

    /**
     * Looks up the views, registers this fragment with three sensors, and wires the seek bar that
     * sets a target bearing.
     */
    private void initView(View view) {
        tvLocationCompass = view.findViewById(R.id.tv_main_location);
        tvLocationCompass.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tvLocationCompass.setSelected(true);
        // Placeholder until the first address is posted from the location callback.
        tvLocationCompass.setText("Wait...");

        tvLatitudeCompass = view.findViewById(R.id.tv_lat_home);
        tvLongitudeCompass = view.findViewById(R.id.tv_long_home);
        sbDirectionCompass = view.findViewById(R.id.sb_direction);
        tvMagnetic = view.findViewById(R.id.compass_tv_magnetic);
        llShareLocationCompass = view.findViewById(R.id.ll_compass_share_location);
        customCompassPro = view.findViewById(R.id.custom_compass_pro);
        ivDirection = view.findViewById(R.id.iv_direction);
        rlAll = view.findViewById(R.id.rl_all_sb);
        tvDirection = view.findViewById(R.id.tvDirection);


        SensorManager manager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // These three types feed onSensorChanged, which separates them by type: accelerometer goes
        // to the view's metric, magnetic field to the μT label, and the orientation sensor to the
        // heading.
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        Sensor gsensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor msensor = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // SENSOR_DELAY_GAME delivers events faster than the normal UI rate, so the needle moves
        // smoothly.
        manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        manager.registerListener(this, gsensor, SensorManager.SENSOR_DELAY_GAME);
        manager.registerListener(this, msensor, SensorManager.SENSOR_DELAY_GAME);


        tvDirectionCompassValue = view.findViewById(R.id.tv_direction_value);
        sbDirectionCompass.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (customCompassPro == null) {
                    return;
                }
                // Progress is taken as degrees of target bearing; for example 200 sets the target
                // to 200 and labels it "200°SW".
                customCompassPro.setTargetVal(progress);
                tvDirectionCompassValue.setText(textNumber(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * Low-pass filtered accelerometer vector: each event keeps 97% of the old value and adds about
     * 3% of the new sample.
     */
    private float[] mGravity = new float[3];

    private void initClick() {
        // Both views share this fragment's onClick, which tells them apart by id.
        llShareLocationCompass.setOnClickListener(this);
        ivDirection.setOnClickListener(this);
    }

    /**
     * Maps whole degrees to a compass-point label. Diagonals get 60° bands and cardinals 30° bands
     * centred on them: N covers 0–15 and 345 up, E covers 76–105, S covers 166–195 and W covers
     * 256–285. For example 90 gives "90°E" and 300 gives "300°NW". Negative inputs and any value
     * of 345 or more come out as N.
     */
    public String textNumber(int number) {

        if (number <= 15 || number >= 345) {
            return number + "°N";
        } else {
            if (number <= 75) {
                return number + "°NE";
            }
            if (number <= 105) {
                return number + "°E";
            }
            if (number <= 165) {
                return number + "°SE";
            }
            if (number <= 195) {
                return number + "°S";
            }
            if (number <= 255) {
                return number + "°SW";
            }
            if (number <= 285) {
                return number + "°W";
            }
            return number + "°NW";
        }
    }

    private void createLocationRequest() {
        // Asks for high-accuracy fixes about every 10000 ms, accepting them as often as every 5000
        // ms.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with removal in onPause, so updates only flow while the fragment is in the
        // foreground.
        startLocationUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopUpdateLocation();
    }

    /**
     * The sensors registered in initView and the settings client stop with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        if (googleApiClient != null) googleApiClient.disconnect();
    }

    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    mLastLocation = location;
                    getLocation();
                }
            }
        });

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Takes the address service's reply on the Handler it was built with. Only the full-address
     * string is used: a null bundle produces no output, and a missing key becomes an empty string.
     */
    class AddressResultReceiver extends ResultReceiver {
        AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            String addressOutput = "";
            if (resultData != null) {
                resultData.getString("com.example.freecompass.compass.RESULT_DATA_KEY");
                addressOutput = resultData.getString("com.example.freecompass.compass.RESULT_DATA_KEY_FULL");
                if (addressOutput == null) {
                    addressOutput = "";
                }
                AddressOutput(addressOutput);
            }


        }
    }

    /**
     * Only logs the address; the on-screen address comes from the geocoder thread in the location
     * callback.
     */
    public void AddressOutput(String str) {
        Log.d("TAG000", "AddressOutput: str " + str);

    }


    public void getLocation() {
        // Without a geocoder backend, reverse geocoding has nothing to run on, so the service is
        // not started.
        if (!Geocoder.isPresent()) {
            return;
        }
        startIntentService();


    }

    private void startIntentService() {
        // Passes the receiver and the current mLastLocation as extras. requireNonNull throws if
        // the fragment is no longer attached to an activity.
        Intent intent = new Intent(getActivity(), GpsCompassService.class);

        intent.putExtra("com.example.freecompass.compass.RECEIVER", addressResultReceiver);
        intent.putExtra("com.example.freecompass.LOCATION_DATA_EXTRA", mLastLocation);

        Objects.requireNonNull(getActivity()).startService(intent);
    }


    private void stopUpdateLocation() {
        // Removal is keyed by the same callback instance that startLocationUpdates registered.
        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);

    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // A null looper makes callbacks arrive on the calling thread's looper, here the main
        // thread, so the callback can set text directly.
        fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Anything that is not accelerometer, magnetic field or ambient temperature is treated as
        // a heading in values[0]; of the registered sensors, that means the orientation sensor's
        // azimuth.
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ACCELEROMETER) {
            // Exponential smoothing: starting from 0 with a steady 9.8 sample, one event gives
            // about 0.29, and later events approach 9.8.
            mGravity[0] = mGravity[0] * 0.97f + event.values[0] * 0.029999971f;
            mGravity[1] = mGravity[1] * 0.97f + event.values[1] * 0.029999971f;
            mGravity[2] = mGravity[2] * 0.97f + event.values[2] * 0.029999971f;
            try {
                if (customCompassPro != null) {
                    // The view gets a copy because the sensor framework may reuse the event's
                    // values array.
                    customCompassPro.setMetric(event.values.clone());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                double x = event.values[0];
                double y = event.values[1];
                double z = event.values[2];
                // Field strength is the vector length; for example x=30, y=0, z=40 gives 50 and
                // shows "50μT".
                double magnetic = Math.sqrt(x * x + y * y + z * z);
                tvMagnetic.setText(Math.round(magnetic) + "μT");
            } else if (type != Sensor.TYPE_AMBIENT_TEMPERATURE) {
                val = event.values[0];
                try {
                    if (customCompassPro != null) {
                        customCompassPro.setVal(val);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The cast truncates, so 359.7 becomes 359 and reads "359°N".
                tvDirection.setText(textNumber((int) val));
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Starts at 0, so the first click passes the guard because elapsedRealtime is normally well
     * past 3000 ms since boot.
     */
    long mLastClickTime;

    @Override
    public void onClick(View v) {
        // Any click within 3000 ms of the last accepted one is dropped, whichever of the two
        // buttons it hits.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) return;
        mLastClickTime = SystemClock.elapsedRealtime();
        int id = v.getId();
        if (id == R.id.iv_direction) {
            // The current heading becomes the target before the toggle, so target mode starts
            // aligned with where the device points.
            customCompassPro.setTargetVal(val);
            boolean direction = customCompassPro.isDirection();
            // The branch follows the state before the flip below. When isDirection was true, the
            // seek-bar row is hidden and share is shown. Otherwise the row appears with the bar at
            // the current heading and share is hidden.
            if (direction) {
                ivDirection.setImageResource(R.drawable.direction);
                rlAll.setVisibility(View.GONE);
                llShareLocationCompass.setVisibility(View.VISIBLE);
            } else {
                ivDirection.setImageResource(R.drawable.direction);
                rlAll.setVisibility(View.VISIBLE);
                // When the value changes, setProgress fires the seek-bar listener, which sets the
                // target and label again; the label is then overwritten below with the heading
                // text.
                sbDirectionCompass.setProgress((int) val);
                llShareLocationCompass.setVisibility(View.GONE);
            }
            customCompassPro.setDirection(!direction);
            tvDirectionCompassValue.setText(tvDirection.getText().toString());
        } else if (id == R.id.ll_compass_share_location) {
            if (loc != null) {
                // Locale.US forces a dot separator and six decimals, e.g. 12.5 becomes
                // "12.500000", whatever the device locale.
                String latitude = String.format(Locale.US, "%f", loc.getLatitude()).replace(",", ".");
                String longitude = String.format(Locale.US, "%f", loc.getLongitude()).replace(",", ".");
                String url = String.format(Locale.US, "http://www.google.com/maps/place/%s,%s", latitude, longitude);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, url);
                // The chooser lets the user pick a sharing app each time.
                startActivity(Intent.createChooser(intent, "Share Location"));
            } else {
                Toast.makeText(getContext(), "Location Null" + 0, Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void googleApiClient() {
        // Built only once. It connects a client and asks the settings API whether the device meets
        // a high-accuracy request; setAlwaysShow marks location as required, which changes the
        // dialog's wording.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // These millisecond intervals only describe the settings check; actual updates use
            // mLocationRequest.
            locationRequest.setInterval(10);
            locationRequest.setSmallestDisplacement(0);
            locationRequest.setFastestInterval(5);

            LocationSettingsRequest.Builder builder =
                    new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);

            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(@NonNull LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    result.getLocationSettingsStates();
                    int statusCode = status.getStatusCode();
                    if (statusCode == CommonStatusCodes.SUCCESS) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 2000);
                    } else if (statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            // The resolution runs through the activity, so its result with code
                            // 111 is delivered to the activity rather than to this fragment.
                            status.startResolutionForResult(getActivity(), 111);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }

    }


    private void checkPermission() {
        // Below API 23 permissions are granted at install, so the settings check runs straight
        // away. On newer versions a missing grant triggers the runtime request with code 123
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);

            } else {
                googleApiClient();
            }
        } else {
            googleApiClient();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Blocking reverse geocode limited to one result, so call it off the main thread as the
     * location callback does. Returns the first address line, or "Waiting" when nothing is found
     * or an IOException is thrown.
     */
    public String getLocationNameCompass(LatLng latLng) {
        String strAdd = "Waiting";
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

            if (addresses.size() > 0) {
                Address returnedAddress = addresses.get(0);
                strAdd = returnedAddress.getAddressLine(0);

            }
        } catch (IOException e) {
            e.printStackTrace();

        }

        return strAdd;
    }
}
