/*
 * Shows the device's latitude, longitude and street address, kept current from the fused location
 * provider, and lets the user copy the address or share a map link. onCreateView sets up the
 * banner, wires the buttons and asks once for the last known fix; onResume starts periodic updates
 * and onPause stops them. Every fix, from either source, goes through showLocation, which stores
 * it in mLastLocation, fills the coordinate fields and looks up the address on a worker thread.
 * Copy and share read mLastLocation and only show a message while it is null.
 */
package com.zalnorix.freecompassgpsdirection.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsBannerUtils;
import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsVariable;
import com.zalnorix.freecompassgpsdirection.HelperResizer;
import com.zalnorix.freecompassgpsdirection.Utils.Constant;
import com.zalnorix.freecompassgpsdirection.databinding.FragmentMyAddressBinding;

import java.util.Locale;

/**
 * My location page: the device's address, latitude and longitude, with copy and share.
 */
public class MyAddressFragment extends Fragment {
    /**
     * Created in onCreateView and read later by the ad callbacks, location callbacks and lookup
     * threads that fill the page.
     */
    FragmentMyAddressBinding binding;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest mLocationRequest;
    /**
     * Null until the first fix arrives; copyAddress and shareLocation test it before use.
     */
    public Location mLastLocation;

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyAddressBinding.inflate(inflater, container, false);
        HelperResizer.getheightandwidth(getActivity());
        HelperResizer.setSize(binding.loToolbar, 1080, 150, true);
        HelperResizer.setSize(binding.imgBackButton, 90, 90, true);

        AdsBannerUtils adsBannerUtils = new AdsBannerUtils(getContext());
        // The shimmer is shown before the banner request, so the block has a placeholder until one
        // of the callbacks below changes it.
        binding.mainbanner.shimmerEffect.setVisibility(View.VISIBLE);
        adsBannerUtils.callAdMobBanner(binding.mainbanner.adViewContainer, AdsVariable.banner_myadress, getActivity(), new AdsBannerUtils.AdsInterface() {
            @Override
            public void nextActivity() {
                // When the banner loads, the container is shown if a network is connected;
                // otherwise only the shimmer is hidden.
                if (isNetworkAvailable()) {
                    binding.mainbanner.adViewContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                }
            }

            @Override
            public void loadToFail() {
                // On failure both shimmer and container are set to GONE, so the block takes no
                // space.
                binding.mainbanner.shimmerEffect.setVisibility(View.GONE);
                binding.mainbanner.adViewContainer.setVisibility(View.GONE);
            }
        });

        binding.imgBackButton.setOnClickListener(v -> getActivity().onBackPressed());
        binding.rlCopyAddress.setOnClickListener(v -> copyAddress());
        binding.imCopyAddress.setOnClickListener(v -> copyAddress());
        binding.llAddressShareLocation.setOnClickListener(v -> shareLocation());

        // Updates are asked for every 10000 ms but may arrive as often as every 5000 ms, at high
        // accuracy; onResume registers this request.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // The cached fix fills the page at once, before periodic updates begin in onResume.
        getLastLocation();
        return binding.getRoot();
    }

    /** The newest fix of each batch becomes the page's position. */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            showLocation(locationResult.getLastLocation());
        }
    };

    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        // The listener is tied to the activity and is removed when it stops; a null fix, as when
        // no position is cached, leaves the fields unchanged.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
            if (location != null) {
                showLocation(location);
            }
        });
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        // A null looper delivers callbacks on the calling thread's looper, which here is the main
        // thread.
        fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same callback object that onResume registered is removed, so no fixes arrive while
        // the fragment is paused.
        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    private void showLocation(Location location) {
        // The location is stored before the address lookup, so copy and share are enabled even
        // while the address text is pending.
        mLastLocation = location;
        // Coordinates are shown as the full double text, e.g. 48.8583701, not rounded.
        binding.txtAddressLat.setText(String.valueOf(location.getLatitude()));
        binding.txtAddressLong.setText(String.valueOf(location.getLongitude()));
        // The geocoder blocks, so the address is looked up on its own thread and posted back.
        Constant names = new Constant(getActivity());
        // A new thread starts for every fix; whichever lookup finishes last sets the shown
        // address.
        new Thread(() -> {
            String address = names.getLocationNameCompass(new LatLng(location.getLatitude(), location.getLongitude()));
            binding.txtAddress.post(() -> binding.txtAddress.setText(address));
        }).start();
    }

    private void copyAddress() {
        if (mLastLocation == null) {
            Toast.makeText(getContext(), "Location not found", Toast.LENGTH_SHORT).show();
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds whatever address text the page shows at that moment, under the label
        // address.
        clipboard.setPrimaryClip(ClipData.newPlainText("address", binding.txtAddress.getText()));
        Toast.makeText(getContext(), "Address copied", Toast.LENGTH_SHORT).show();
    }

    /** Shares a map link of the position through a chooser, as the compass page does. */
    private void shareLocation() {
        if (mLastLocation == null) {
            Toast.makeText(getContext(), "Location not found", Toast.LENGTH_SHORT).show();
            return;
        }
        // Locale.US keeps a dot as the decimal separator, and %f prints six decimals, e.g.
        // 48.858370,2.294481.
        String url = String.format(Locale.US, "http://www.google.com/maps/place/%f,%f", mLastLocation.getLatitude(), mLastLocation.getLongitude());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // The chooser lets the user pick the receiving app each time.
        startActivity(Intent.createChooser(intent, "Share Location"));
    }
}
