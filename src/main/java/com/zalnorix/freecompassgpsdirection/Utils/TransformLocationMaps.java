package com.zalnorix.freecompassgpsdirection.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.zalnorix.freecompassgpsdirection.fragment.GoogleMapFragment;

/**
 * Reads which location providers are on into GoogleMapFragment's flags, and gives the last known
 * fix as a fallback position.
 */
public class TransformLocationMaps {
    private final LocationManager locationManager;

    public TransformLocationMaps(Activity activity) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        GoogleMapFragment.isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        GoogleMapFragment.isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** The GPS provider's last fix, else the network provider's, else null. */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
