/*
 * Shows a map screen with a compass readout, a bubble level, a clock that ticks once a second,
 * coordinates of the camera centre in three formats, a place search and driving routes.
 * onCreateView builds the views, registers the sensors, prepares the location request and asks for
 * the map. Once the map is ready, onMapReady turns on the location layer, stores the last known
 * fix as the route origin and starts continuous updates. A chosen place becomes the destination
 * for navigateRoad, which fetches directions over REST and hands the encoded overview line to
 * drawPath. The coordinate fields are shared by the location callback, the last-location listener
 * and the my-location click. mMap stays null until onMapReady runs, and onDestroy stops the
 * sensors, the location updates and the clock thread.
 */
package com.zalnorix.freecompassgpsdirection.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsBannerUtils;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsVariable;
import com.zalnorix.freecompassgpsdirection.HelperResizer;
import com.zalnorix.freecompassgpsdirection.R;
import com.zalnorix.freecompassgpsdirection.Utils.Constant;
import com.zalnorix.freecompassgpsdirection.Utils.GoogleDirectionMap;
import com.zalnorix.freecompassgpsdirection.Utils.StringMap;
import com.zalnorix.freecompassgpsdirection.Utils.TransformLocationMaps;
import com.zalnorix.freecompassgpsdirection.Utils.rest.ApiLinkData;
import com.zalnorix.freecompassgpsdirection.model.DirectModel;
import com.zalnorix.freecompassgpsdirection.model.SensorListenerMaps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that is its own callback for the map, sensors, location, clicks and the compass
 * listener. Most of its state is public fields, written from asynchronous callbacks that arrive on
 * the main thread.
 */
public class GoogleMapFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, LocationListener, SensorEventListener, SensorListenerMaps.Listener, View.OnClickListener, GoogleMap.OnMyLocationClickListener {
    ImageView imgBackButton;
    SearchView searchView;

    private ImageView ivBall;
    private TextView txtLat1, txtLat2, txtLat3, txtLon1, txtLon2, txtLon3, txtNumDirection, tvNameLocation;
    private TextView txtDirection, txtHeading;
    private LinearLayout mLinearLayout;
    public TransformLocationMaps transformLocationMaps;
    private View viewBubble;
    private Constant nameAddressModel;
    /**
     * After getInclinations runs, these hold pixel offsets for the level ball, not angles.
     */
    private double currentInclinationX;
    private double currentInclinationY;
    private static final String KEY_LOCATION = "location";
    private static final String KEY_CAMERA_POSITION = "camera_position";
    private static final int REQUEST_ID_ACCESS_COARSE_FINE_LOCATION = 100;
    public static final int NEXT_CLICK_TIME = 1500;
    /**
     * This class only reads these flags. While either one is false, the clock handler skips its
     * location fallback.
     */
    public static boolean isGpsEnabled = false;
    public static boolean isNetworkEnabled = false;
    public GoogleMap mMap;
    /**
     * Last fix from getLastLocation in onMapReady. onSaveInstanceState writes it to the bundle,
     * and onMyLocationClick reads it.
     */
    public Location mLastKnownLocation;
    public Marker marker;
    public TextView txtLocalTime, txtGmtTime, txtDay;
    public String destination;
    /**
     * Filled once, by the clock handler, from TransformLocationMaps while it is still null and
     * both flags are set.
     */
    public Location currentLocation;
    public LatLng mLastLatLng;
    /**
     * Set by getDeviceLocation. The my-location button only recentres the camera once this is
     * non-null.
     */
    public Location location;
    /**
     * Rebuilt on each successful directions response, with the plain-text instructions of every
     * step.
     */
    public List<String> listStep;
    private ImageView ivShowToolbar;
    /**
     * Low-pass filtered accelerometer vector. It is null until the first accelerometer event, and
     * after that lowPass updates it in place.
     */
    private float[] mGravity;
    private MapFragment mMapFragment;
    private SensorListenerMaps mySensorListener;
    /**
     * End point of the previous ball animation, so the next animation starts where the last one
     * stopped.
     */
    private double startInclinationX;
    private double startInclinationY;
    /**
     * Latest position from any source. It serves as the route origin while the origin fields are
     * unset.
     */
    public double mLastLatitude, mLastLongitude;
    /**
     * Origin from the first last-location result. A value of exactly 0.0 in either field is
     * treated as unset by the route callers.
     */
    public double mOriginLat, mOriginLong;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    public EditText edtDes;
    public DateTime dateTime;
    private AutocompleteSupportFragment fragDes;
    public final DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd.MM.yyyy");
    public final DateTimeFormatter dayOfWeekFormat = DateTimeFormat.forPattern("EEE");
    ConstraintLayout lo_toolbar;
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds. It starts at 0, so the
     * first click after boot plus three seconds always passes.
     */
    long mLastClickTime;
    public static int StartAdFlag;
    public static String StartAdFlagOnline = "1";

    /**
     * Tracks whether the search view is visible, so the search icon can toggle it.
     */
    boolean isSearchShown = false;
    /**
     * Bound to the looper of the thread that constructs the fragment. Each message from the clock
     * thread refreshes the three time labels and may fill currentLocation.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // A fresh DateTime on each tick makes the labels show the current second.
                dateTime = new DateTime();
                txtLocalTime.setText(getString(R.string.local) + " " + dateTime.toString(localFormat));
                txtGmtTime.setText(getString(R.string.GMT) + " " + dateTime.toString(gmtFormat));
                txtDay.setText(dateTime.toString(dayOfWeekFormat).toUpperCase() + " " + dateTime.toString(dateFormat));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Location fallback: it creates TransformLocationMaps lazily and copies its location
            // only while currentLocation is still null.
            if (isGpsEnabled && isNetworkEnabled) {

                if (transformLocationMaps == null) {
                    transformLocationMaps = new TransformLocationMaps(getActivity());
                }

                if (currentLocation == null) {
                    if (transformLocationMaps.getLocation() != null) {
                        currentLocation = transformLocationMaps.getLocation();
                    }
                }
            }
        }
    };
    /**
     * Posts one message per second to the handler until onDestroy interrupts it; it only sleeps
     * between posts.
     */
    Thread thread = new Thread(new Runnable() {
        public void run() {
            while (true) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // Returning ends the thread. An interrupt that lands while the message is
                    // posted keeps the interrupt flag set, so the next sleep throws at once and
                    // the thread still ends here.
                    return;
                }
                Message msg = Message.obtain();
                msg.obj = "";
                handler.sendMessage(msg);
            }
        }
    });
    /**
     * Formats time in the device default zone, while gmtFormat pins UTC. For example, 14:05:09 in
     * a UTC+2 zone shows as local 14:05:09 and GMT 12:05:09.
     */
    public final DateTimeFormatter localFormat = DateTimeFormat.forPattern("HH:mm:ss");
    public final DateTimeFormatter gmtFormat = DateTimeFormat.forPattern("HH:mm:ss").withZone(DateTimeZone.UTC);

    /**
     * True only when an active network exists and reports itself connected. A missing active
     * network gives false rather than a null error.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Order matters: initView must run before initData, which uses ivShowToolbar, and the location
     * request and callback must exist before onMapReady uses them. Both initAutoComplete and
     * initData call getMapAsync, so onMapReady can run once for each request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_google, container, false);
        // Asks for fine location before the map is set up; a grant of this request (code 123)
        // reloads the map, as code 100 does.
        checkPermission();
        initAutoComplete();
        HelperResizer.getheightandwidth(getActivity());
        HelperResizer.setSize(view.findViewById(R.id.lo_toolbar), 1080, 150, true);
        HelperResizer.setSize(view.findViewById(R.id.imgBackButton), 90, 90, true);
        searchView = view.findViewById(R.id.idSearchView);
        imgBackButton = view.findViewById(R.id.imgBackButton);

        AdsBannerUtils adsBannerUtils = new AdsBannerUtils(getContext());
        // The shimmer placeholder shows until the ad callback decides what stays visible.
        view.findViewById(R.id.mainbanner).findViewById(R.id.shimmerEffect).setVisibility(View.VISIBLE);

        // nextActivity shows the ad container only when a network is connected; otherwise it hides
        // the shimmer. loadToFail hides both the shimmer and the ad container.
        adsBannerUtils.callAdMobBanner((FrameLayout) view.findViewById(R.id.mainbanner).findViewById(R.id.ad_view_container), AdsVariable.banner_googlemap, getActivity(), new AdsBannerUtils.AdsInterface() {
            @Override
            public void nextActivity() {
                if (isNetworkAvailable()) {
                    view.findViewById(R.id.mainbanner).findViewById(R.id.ad_view_container).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.mainbanner).findViewById(R.id.shimmerEffect).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.mainbanner).findViewById(R.id.shimmerEffect).setVisibility(View.GONE);
                }


            }

            @Override
            public void loadToFail() {
                view.findViewById(R.id.mainbanner).findViewById(R.id.shimmerEffect).setVisibility(View.GONE);
                view.findViewById(R.id.mainbanner).findViewById(R.id.ad_view_container).setVisibility(View.GONE);
            }
        });
        // Each time the search view is shown, it gets a new query listener. Hiding it leaves any
        // typed query in place.
        view.findViewById(R.id.iv_search_maps).setOnClickListener(view1 -> {
            if (isSearchShown) {
                isSearchShown = false;
                searchView.setVisibility(View.GONE);
            } else {
                isSearchShown = true;
                searchView.setVisibility(View.VISIBLE);
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Geocoding runs synchronously on the main thread and asks for at most one
                        // match.
                        List<Address> addressList = null;
                        Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
                        try {
                            addressList = geocoder.getFromLocationName(searchView.getQuery().toString(), 1);
                            // An empty or null result makes this line throw. The catch then shows
                            // the not-found toast and hides the search view.
                            Address address = addressList.get(0);
                            LatLng locs = new LatLng(address.getLatitude(), address.getLongitude());
                            // Markers from earlier searches are not removed, so every successful
                            // search adds one more.
                            mMap.addMarker(new MarkerOptions().position(locs).title(searchView.getQuery().toString()));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locs, 10f));
                            searchView.setVisibility(View.GONE);
                            searchView.clearFocus();
                        } catch (Exception e) {
                            Toast.makeText(requireContext(), "Place not found..!", Toast.LENGTH_SHORT).show();
                            searchView.setVisibility(View.GONE);
                        }
                        // Returning false leaves the SearchView's default submit handling in
                        // place.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        return false;
                    }
                });
            }
        });
        imgBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Created here so onDestroy can always remove updates. onMapReady replaces it with a new
        // client from the same activity.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());
        initGgMapLocationCallback();
        initView(view);
        initViewAction(view);
        initData(view);
        return view;
    }


    /**
     * Binds the views, sets default settings, starts the compass listener and registers this
     * fragment for three raw sensors. Settings are written only when missing or empty: the unit
     * becomes metric, and the "magnetic" key gets "magnetic". onSensorChanged reacts only to
     * accelerometer events, so orientation and magnetic events reach it but change nothing.
     */
    private void initView(View view) {
        txtLocalTime = view.findViewById(R.id.tv_local_time);
        txtGmtTime = view.findViewById(R.id.tv_gmt_time);
        txtDay = view.findViewById(R.id.tv_day);
        txtLat1 = view.findViewById(R.id.tv_lat1);
        txtLon1 = view.findViewById(R.id.tv_lon1);
        txtLat2 = view.findViewById(R.id.tv_lat2);
        txtLon2 = view.findViewById(R.id.tv_lon2);
        txtLat3 = view.findViewById(R.id.tv_lat3);
        txtLon3 = view.findViewById(R.id.tv_lon3);
        txtHeading = view.findViewById(R.id.tv_handing);
        mLinearLayout = view.findViewById(R.id.ll_my_location);
        ivShowToolbar = view.findViewById(R.id.iv_show_title);
        ImageView ivArrow = view.findViewById(R.id.iv_compass_map);
        ivBall = view.findViewById(R.id.iv_ball_maps);
        txtDirection = view.findViewById(R.id.tv_direction_map);
        viewBubble = view.findViewById(R.id.rl_bundle);
        txtNumDirection = view.findViewById(R.id.tv_number_direction);
        // SensorListenerMaps gets this fragment as its Listener and the compass arrow and needle
        // views it moves. The changeCoordinate, updateRoll and updateMagnetic overrides below
        // implement that interface.
        mySensorListener = new SensorListenerMaps(getActivity(), this);
        mySensorListener.arrowView = ivArrow;
        mySensorListener.ivNeedle = view.findViewById(R.id.iv_balance_map);
        if (StringMap.getSetting(getActivity(), Constant.UNIT_MEASURE) == null || StringMap.getSetting(getActivity(), Constant.UNIT_MEASURE).equals("")) {
            StringMap.saveSettings(getActivity(), Constant.UNIT_MEASURE, Constant.METRIC);
        }
        if (StringMap.getSetting(getActivity(), "magnetic") == null || StringMap.getSetting(getActivity(), "magnetic").equals("")) {
            StringMap.saveSettings(getActivity(), "magnetic", "magnetic");
        }
        SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensorOrientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        Sensor sensorAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor sensorMagnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // If a sensor is absent, getDefaultSensor returns null and registerListener returns false
        // for it, without throwing. unregisterListener(this) in onDestroy drops every registration
        // made here.
        sensorManager.registerListener(this, sensorOrientation, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorAccelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorMagnetic, SensorManager.SENSOR_DELAY_GAME);
        mySensorListener.start();
        askPerLocation();
    }

    /**
     * Builds the request and callback that onMapReady passes to requestLocationUpdates. An
     * interval of 0 asks for fixes as fast as the provider can deliver them at high accuracy.
     */
    private void initGgMapLocationCallback() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(0L);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult != null) {
                    // When a result carries several fixes, the last non-null one wins. Only the
                    // latest-position fields change here, never the origin fields.
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            mLastLatitude = location.getLatitude();
                            mLastLongitude = location.getLongitude();
                            mLastLatLng = new LatLng(mLastLatitude, mLastLongitude);
                        }
                    }
                }
            }
        };
    }

    /**
     * Initialises Places once per process, with the map key and the default locale. It then finds
     * the map fragment through the activity's framework fragment manager and the autocomplete
     * fragment through this fragment's child manager. If the autocomplete fragment is absent,
     * onMapReady's later call on fragDes depends on it being set.
     */
    private void initAutoComplete() {
        if (!Places.isInitialized()) {
            Places.initialize(getActivity(), getString(R.string.google_map_key), Locale.getDefault());
        }
        mMapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map_fragment);
        fragDes = (AutocompleteSupportFragment) getChildFragmentManager().findFragmentById(R.id.auto_frag_des);
        if (fragDes != null) {
            View view = fragDes.getView();
            // Fails fast with NullPointerException if the autocomplete fragment has no view yet,
            // because the input field is looked up inside it.
            Objects.requireNonNull(view);
            edtDes = view.findViewById(R.id.places_autocomplete_search_input);
            // Only these four fields come back with a selected place; onPlaceSelected uses the
            // name and lat/lng.
            fragDes.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.PHOTO_METADATAS, Place.Field.LAT_LNG));
            fragDes.getView().findViewById(R.id.places_autocomplete_search_button).setVisibility(View.GONE);
            edtDes.setTextColor(Color.GREEN);
            edtDes.setTextSize(14.0f);

        }
        if (mMapFragment != null) {
            mMapFragment.getMapAsync(this);
        }
    }


    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
            return;
        }
    }

    /**
     * Replaces everything on the map with one route. clear() removes all earlier markers and
     * lines, the decoded points become an 8-pixel red geodesic polyline, and the camera goes to
     * the first point at zoom 12. A marker goes on the last point, so the route's end is the only
     * marker left.
     */
    public void drawPath(String encoded) {
        if (mMap != null) {
            mMap.clear();
        }
        List<LatLng> latLngs = GoogleDirectionMap.decodePoly(encoded);
        PolylineOptions polylineOptions = new PolylineOptions();
        int color = Color.rgb(255, 0, 0);
        polylineOptions.color(color);
        polylineOptions.width(8.0f);
        polylineOptions.geodesic(true);
        // Points are added in decoded order, which is the order of travel along the route.
        for (int i = 0; i < latLngs.size(); i++) {
            polylineOptions.add(latLngs.get(i));
        }
        mMap.addPolyline(polylineOptions);
        // The same position is used for an instant move and then an animation, so the camera is
        // already in place when the animation runs.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLngs.get(0)).zoom(12.0f).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        mMap.addMarker(new MarkerOptions().position(new LatLng(latLngs.get(latLngs.size() - 1).latitude, latLngs.get(latLngs.size() - 1).longitude)));
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Requests a driving route asynchronously from origin "lat,long" to the destination text. For
     * example, 12.5 and 77.25 are sent as "12.5,77.25". Retrofit delivers the callbacks on the
     * main thread, so they can touch the map and views. Nothing is sent while destination is null.
     */
    public void navigateRoad(double mOriginLat, double mOriginLong) {
        if (destination != null) {
            ApiLinkData.getApiInterface().getDirectAll(mOriginLat + "," + mOriginLong, destination, getString(R.string.google_map_key), true).enqueue(new Callback<DirectModel>() {
                public void onResponse(@NonNull Call<DirectModel> call, @NonNull Response<DirectModel> response) {
                    DirectModel body = response.body();
                    // A response with no parsed body, such as an HTTP error, ends here silently.
                    if (body == null) {
                        return;
                    }
                    if (body.getStatus().equals("ZERO_RESULTS")) {
                        Toast.makeText(getActivity(), "Can not get direction by driving", Toast.LENGTH_SHORT).show();
                    } else if (body.getRoutes().size() > 0) {
                        drawPath(body.getRoutes().get(0).getOverviewPolyline().getPoints());
                        listStep = new ArrayList<>();
                        for (int i = 0; i < body.getRoutes().size(); i++) {
                            for (int j = 0; j < body.getRoutes().get(i).getLegs().size(); j++) {
                                for (int k = 0; k < body.getRoutes().get(i).getLegs().get(j).getSteps().size(); k++) {
                                    // Html.fromHtml strips the markup from each instruction, so
                                    // listStep holds plain text.
                                    listStep.add(Html.fromHtml(body.getRoutes().get(i).getLegs().get(j).getSteps().get(k).getHtmlInstructions()).toString());
                                }
                            }
                        }
                        body.getRoutes().get(0).getLegs().get(0).getDuration().getValue().longValue();
                    }
                }

                // Called for transport or parsing failures, not for a ZERO_RESULTS status, which
                // onResponse handles.
                public void onFailure(Call<DirectModel> call, Throwable th) {
                    Toast.makeText(getActivity(), "Can not get direction", Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Stops what onCreateView and onMapReady started: the sensors, the location updates and the
     * clock thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        mySensorListener.stop();
        mFusedLocationProviderClient.removeLocationUpdates(locationCallback);
        thread.interrupt();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (mMap != null) {
            bundle.putParcelable(KEY_CAMERA_POSITION, mMap.getCameraPosition());
            bundle.putParcelable(KEY_LOCATION, mLastKnownLocation);
            super.onSaveInstanceState(bundle);
        }
    }

    /**
     * Requests through the activity with code 1 and does nothing with the answer itself.
     */
    private void askPerLocation() {
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * The cast truncates toward zero, so 359.8 shows as "359°".
     */
    private void updateHeading(float heading) {
        try {
            txtHeading.setText(((int) heading) + "°");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void animate(View imageView, double[] from, double[] to, int time) {
        try {
            // Argument order is fromX, toX, fromY, toY, so from and to are each read as an {x, y}
            // pair.
            TranslateAnimation anim = new TranslateAnimation((float) from[0], (float) to[0], (float) from[1], (float) to[1]);
            anim.setDuration(time);
            anim.setFillEnabled(true);
            // Fill-after keeps the ball at the end point once the 210 ms animation finishes, until
            // the next animation replaces it.
            anim.setFillAfter(true);
            imageView.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the place-name label, creates the Constant used by onCameraIdle, asks for the map
     * again and starts the clock thread.
     */
    private void initData(View view) {
        tvNameLocation = view.findViewById(R.id.tv_name_location);
        // Selection lets a single-line TextView with marquee ellipsizing scroll its text.
        tvNameLocation.setSelected(true);
        ivShowToolbar.setImageResource(R.drawable.ic_collasse);
        nameAddressModel = new Constant(getActivity());
        mMapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map_fragment);
        if (mMapFragment != null) {
            mMapFragment.getMapAsync(this);
        }
        try {
            // Thread.start throws IllegalThreadStateException if this Thread object was already
            // started, as happens when the view is created again for the same fragment. The catch
            // keeps that from ending view creation.
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the map and sets initial UI options. With fine location granted,
     * setupGoogleMapScreenSettings later turns rotation and the location button back on, so the
     * off settings shown here only hold without that permission.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnCameraIdleListener(this);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);


        // Everything below needs fine location. Without it nothing more is set up until a grant
        // with code 100 or 123 triggers getMapAsync again.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());
            mFusedLocationProviderClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                }
            });
            setupGoogleMapScreenSettings(mMap);
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                public void onMapLoaded() {
                }
            });

            mMap.setOnMyLocationClickListener(this);
            // The destination sent for directions is the place's name text, not its coordinates.
            // The route drawn when the response arrives clears the map again, which removes the
            // draggable marker added below.
            fragDes.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                public void onPlaceSelected(Place place) {
                    mMap.clear();
                    edtDes.setText(place.getName());
                    destination = edtDes.getText().toString();
                    // Falls back to the latest position when either origin value is exactly 0.0.
                    // For example, origin 0.0,77.25 routes from mLastLatitude and mLastLongitude.
                    if (mOriginLat == 0.0d || mOriginLong == 0.0d) {
                        navigateRoad(mLastLatitude, mLastLongitude);
                    } else {
                        navigateRoad(mOriginLat, mOriginLong);
                    }
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(place.getLatLng()).zoom(12.0f).build()));
                    LatLng latlng = place.getLatLng();
                    Objects.requireNonNull(latlng);
                    marker = mMap.addMarker(new MarkerOptions().position(latlng).draggable(true));
                }

                public void onError(Status status) {
                }
            });
            // The first-fix listener is attached only when both fine and coarse are granted;
            // otherwise fine location is requested with code 100.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mFusedLocationProviderClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(final Location mLastKnownLocation) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (mLastKnownLocation != null) {
                                GoogleMapFragment.this.mLastKnownLocation = mLastKnownLocation;
                                mOriginLat = mLastKnownLocation.getLatitude();
                                mLastLatitude = mOriginLat;
                                mOriginLong = GoogleMapFragment.this.mLastKnownLocation.getLongitude();
                                mLastLongitude = mOriginLong;
                                mLastLatLng = new LatLng(mLastLatitude, mLastLongitude);
                                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(GoogleMapFragment.this.mLastLatLng).zoom(12.0f).build()));
                                try {
                                    if (new Geocoder(getActivity(), Locale.getDefault()).getFromLocation(mLastLatitude, mLastLongitude, 1).isEmpty()) {
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ID_ACCESS_COARSE_FINE_LOCATION);
            }
            // Callbacks run on the main looper, and onDestroy removes them with the same callback
            // object.
            mFusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
            // About half a second later, getDeviceLocation centres the camera on the last fix
            // again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDeviceLocation();
                }
            }, 500);
        }
    }

    /**
     * Re-checks the permission, enables the location layer and turns every gesture on.
     * setAllGesturesEnabled(true) already covers the individual gesture calls before it.
     */
    private void setupGoogleMapScreenSettings(GoogleMap mMap) {
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermission();
            mMap.setMyLocationEnabled(true);
        }
        UiSettings mUiSettings = mMap.getUiSettings();
        mUiSettings.setCompassEnabled(true);
        mUiSettings.setMyLocationButtonEnabled(true);
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setZoomGesturesEnabled(true);
        mUiSettings.setTiltGesturesEnabled(true);
        mUiSettings.setRotateGesturesEnabled(true);
        mUiSettings.setAllGesturesEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request codes 100 and 123 with a first result of PERMISSION_GRANTED reload the map;
        // code 1 is ignored here.
        if ((requestCode == REQUEST_ID_ACCESS_COARSE_FINE_LOCATION || requestCode == 123) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && mMapFragment != null) {
            mMapFragment.getMapAsync(this);
        }
    }

    /**
     * Clicks within 3000 ms of the last accepted one are dropped, and dropped clicks do not
     * restart the window. For example, with an accepted click at 10000, a click at 12500 is
     * ignored and one at 13000 is accepted. elapsedRealtime is monotonic, so changes to the wall
     * clock do not affect this.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 3000L) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.iv_location_map:
                // Recentres only when the map exists and getDeviceLocation has already stored a
                // fix; otherwise only the TransformLocationMaps object is recreated.
                transformLocationMaps = new TransformLocationMaps(getActivity());
                if (mMap != null && location != null) {
                    getDeviceLocation();
                    return;
                }
                return;
            case R.id.iv_share_map:
                try {
                    if (mMap != null) {
                        LatLng myLoc = mMap.getCameraPosition().target;
                        // With Locale.US, %f gives six decimals and a dot separator, for example
                        // 12.971599. The shared text is a map place link built from the camera
                        // target, not from the device position.
                        String latitude = String.format(Locale.US, "%f", myLoc.latitude).replace(",", ".");
                        String longitude = String.format(Locale.US, "%f", myLoc.longitude).replace(",", ".");
                        String url = String.format(Locale.US, "http://www.google.com/maps/place/%s,%s", latitude, longitude);

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
                        sendIntent.setType("text/plain");

                        Intent shareIntent = Intent.createChooser(sendIntent, "Share location");
                        startActivity(shareIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.iv_type_map:
                if (mMap != null) {
                    int mapType = mMap.getMapType(); // get the current layer
                    // Cycles normal → hybrid → satellite → terrain → normal. Any other type, such
                    // as none, is left unchanged.
                    if (mapType == GoogleMap.MAP_TYPE_NORMAL) {
                        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    } else if (mapType == GoogleMap.MAP_TYPE_SATELLITE) {
                        mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    } else if (mapType == GoogleMap.MAP_TYPE_TERRAIN) {
                        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    } else if (mapType == GoogleMap.MAP_TYPE_HYBRID) {
                        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    }

                }
                return;
            case R.id.iv_zoom_out_maps:
                try {
                    if (mMap != null) {
                        mMap.animateCamera(CameraUpdateFactory.zoomOut());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.iv_zoom_in_maps:
                try {
                    if (mMap != null) {
                        mMap.animateCamera(CameraUpdateFactory.zoomIn());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.tv_send_sms:


                if (mMap != null) {
                    LatLng myLoc = mMap.getCameraPosition().target;
                    String latitude = String.format(Locale.US, "%f", myLoc.latitude).replace(",", ".");
                    String longitude = String.format(Locale.US, "%f", myLoc.longitude).replace(",", ".");
                    String url = String.format(Locale.US, "http://www.google.com/maps/place/%s,%s", latitude, longitude);

                    // An smsto URI with no number opens a messaging app with the body filled in
                    // and the recipient left empty.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                    intent.putExtra("sms_body", url);
                    startActivity(intent);
                }

                return;
            case R.id.rl_show_title:
                // isShown is also false when an ancestor is hidden, and in that case the click
                // makes the panel visible.
                if (mLinearLayout.isShown()) {
                    mLinearLayout.setVisibility(View.GONE);
                    ivShowToolbar.setImageResource(R.drawable.ic_expand);
                    return;
                }
                mLinearLayout.setVisibility(View.VISIBLE);
                ivShowToolbar.setImageResource(R.drawable.ic_collasse);
                return;
            default:
                return;
        }
    }

    /**
     * Routes the seven buttons to onClick, which tells them apart by view id.
     */
    private void initViewAction(View view) {
        ImageView ivZoomIn = view.findViewById(R.id.iv_zoom_in_maps);
        ImageView ivZoomOut = view.findViewById(R.id.iv_zoom_out_maps);
        ImageView ivTypeMap = view.findViewById(R.id.iv_type_map);
        ImageView ivMyLocation = view.findViewById(R.id.iv_location_map);
        TextView tvSendSms = view.findViewById(R.id.tv_send_sms);
        ImageView ivShare = view.findViewById(R.id.iv_share_map);
        RelativeLayout rlShowToolbar = view.findViewById(R.id.rl_show_title);
        ivZoomIn.setOnClickListener(this);
        ivZoomOut.setOnClickListener(this);
        ivTypeMap.setOnClickListener(this);
        ivMyLocation.setOnClickListener(this);
        tvSendSms.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        rlShowToolbar.setOnClickListener(this);
    }

    /**
     * Asynchronous, and it needs mMap to be set by the time the result arrives. A null result,
     * meaning no cached fix, leaves both the camera and location unchanged.
     */
    public void getDeviceLocation() {
        mFusedLocationProviderClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {

            @Override
            public void onSuccess(final Location location) {
                if (location != null) {
                    GoogleMapFragment.this.location = location;
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GoogleMapFragment.this.location.getLatitude(), GoogleMapFragment.this.location.getLongitude()), 12f));
                }
            }
        });
    }

    /**
     * Exponential smoothing: each component moves alpha of the way toward the new reading. With
     * alpha 0.3, a last value of 9.0 and a new value of 10.0 give 9.3. On the first call, the
     * incoming array itself becomes the state; later calls overwrite lastValue in place and return
     * it.
     */
    private float[] lowPass(float[] values, float[] lastValue, float alpha) {
        if (lastValue == null) {
            return values;
        }
        for (int i = 0; i < values.length; i++) {
            lastValue[i] = lastValue[i] + (alpha * (values[i] - lastValue[i]));
        }
        return lastValue;
    }


    /**
     * Normalises the gravity vector to unit length, then scales its x and y parts by the free
     * travel of the ball inside the bubble. For example, with a bubble width of 300 and a ball
     * width of 60, half is 150 − 30 = 120, and x = 0.5 gives currentInclinationX = −60. The widths
     * use integer division and are 0 before layout, so the ball stays still until the views are
     * measured.
     */
    private void getInclinations() {
        double normOfG = Math.sqrt((mGravity[0] * mGravity[0]) + (mGravity[1] * mGravity[1]) + (mGravity[2] * mGravity[2]));
        double[] gravity2 = {mGravity[0] / normOfG, mGravity[1] / normOfG, mGravity[2] / normOfG};
        currentInclinationX = -Math.toDegrees(Math.asin(gravity2[0]));
        currentInclinationY = Math.toDegrees(Math.asin(gravity2[1]));
        double half = (viewBubble.getWidth() / 2) - (ivBall.getWidth() / 2);
        currentInclinationX = half * (-gravity2[0]);
        currentInclinationY = half * gravity2[1];
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }


    /**
     * Runs on the main thread each time the camera stops. It fills row 3 with the result of
     * getFormattedLocationInDegree, row 2 with plain decimal degrees and row 1 with the
     * degree-minute format, all for the camera target. String.format without a locale uses the
     * default one, so row 2 may show a comma as the decimal separator.
     */
    public void onCameraIdle() {
        double latitude = mMap.getCameraPosition().target.latitude;
        double longitude = mMap.getCameraPosition().target.longitude;
        String[] tokenLat = StringMap.getFormattedLocationInDegree(latitude, longitude);
        txtLat3.setText(tokenLat[0]);
        txtLon3.setText(tokenLat[1]);
        txtLat2.setText(String.format("%f°", latitude));
        txtLon2.setText(String.format("%f°", longitude));
        String[] token = StringMap.getFormattedLocationInDegreeMinutes(latitude, longitude);
        txtLat1.setText(token[0]);
        txtLon1.setText(token[1]);
        tvNameLocation.setText(nameAddressModel.getLocationNameCompass(mMap.getCameraPosition().target));
    }

    @Override
    public void onLocationChanged(Location location) {
        mLastKnownLocation.set(location);
        mLastLatitude = location.getLatitude();
        mLastLongitude = location.getLongitude();
        mLastLatLng = new LatLng(mLastLatitude, mLastLongitude);
        new GeomagneticField((float) location.getLatitude(), (float) location.getLongitude(), (float) location.getAltitude(), System.currentTimeMillis());
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values are cloned because the framework may reuse the event's array, and the
            // smoothing state must not alias it.
            mGravity = lowPass(event.values.clone(), mGravity, 0.3f);
            getInclinations();
            // Animates the ball for 210 ms from where the last animation ended to the new target.
            // The target is the negated offsets, so with currentInclinationX = −60 the ball moves
            // to x = 60.
            animate(ivBall, new double[]{startInclinationX, startInclinationY}, new double[]{-currentInclinationX, -currentInclinationY}, 210);
            startInclinationX = -currentInclinationX;
            startInclinationY = -currentInclinationY;
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Shows the truncated degree and an eight-sector label. The bands are N for [0, 23) or (337,
     * 360], NE [23, 67], E [68, 112], SE [113, 157], S [158, 202], SW [203, 247], W [248, 292] and
     * NW [293, 337]. For example, 100 gives "100" and "°E". A value strictly between two bands,
     * such as 67.5, matches no branch and keeps the previous label.
     */
    @Override
    public void changeCoordinate(float degree) {
        txtNumDirection.setText(((int) degree) + "");
        if (degree >= 0.0d && degree < 23.0d || degree <= 360.0d && degree > 337.0d) {
            txtDirection.setText("°N");
        } else if (degree >= 293.0d && degree <= 337.0d) {
            txtDirection.setText("°NW");
        } else if (degree >= 248.0d && degree <= 292.0d) {
            txtDirection.setText("°W");
        } else if (degree >= 203.0d && degree <= 247.0d) {
            txtDirection.setText("°SW");
        } else if (degree >= 158.0d && degree <= 202.0d) {
            txtDirection.setText("°S");
        } else if (degree >= 113.0d && degree <= 157.0d) {
            txtDirection.setText("°SE");
        } else if (degree >= 68.0d && degree <= 112.0d) {
            txtDirection.setText("°E");
        } else if (degree >= 23.0d && degree <= 67.0d) {
            txtDirection.setText("°NE");
        }
        updateHeading(degree);
    }

    @Override
    public void updateRoll(double x, double y) {
    }

    @Override
    public void updateMagnetic(double magnetic) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 113 are handled; 2 is the Places autocomplete error
        // result.
        if (requestCode != 113) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            edtDes.setText(Autocomplete.getPlaceFromIntent(data).getName());
            destination = edtDes.getText().toString();
            if (mOriginLat == 0.0d || mOriginLong == 0.0d) {
                navigateRoad(mLastLatitude, mLastLongitude);
                return;
            } else {
                navigateRoad(mOriginLat, mOriginLong);
                return;
            }
        } else if (resultCode == 2) {
            Autocomplete.getStatusFromIntent(data);
        }
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {
        if (mLastKnownLocation != null) {
            mLastLatitude = mLastKnownLocation.getLatitude();
            mLastLongitude = mLastKnownLocation.getLongitude();
            mLastLatLng = new LatLng(mLastLatitude, mLastLongitude);
        }
    }

}
