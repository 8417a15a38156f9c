package com.zalnorix.freecompassgpsdirection.Utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Shared flags, setting keys and the coordinate and address helpers the screens use.
 */
public class Constant {
    public static final int TYPE_NOT_CONNECTED = -1;
    public static final String UNIT_MEASURE = "unit_measure";
    public static final String METRIC = "metric";
    public static final String IMPERIAL = "imperial";
    /** Cleared by SensorListenerMaps when the accelerometer or the magnetometer is missing. */
    public static boolean IS_SENSOR = true;
    /** While set, SensorListenerMaps stops reporting the heading. */
    public static boolean IS_LOCK = false;

    private final Context context;

    public Constant(Context context) {
        this.context = context;
    }

    /**
     * The type of the connected active network (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ...),
     * or TYPE_NOT_CONNECTED.
     */
    public static int getConnectStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : TYPE_NOT_CONNECTED;
    }

    /** N or S for a latitude, E or W for a longitude. */
    public static String getSymbol(double coordinate, boolean isLatitude) {
        if (isLatitude) {
            return coordinate < 0 ? "S" : "N";
        }
        return coordinate < 0 ? "W" : "E";
    }

    /** Degrees, minutes and seconds of the coordinate's size, e.g. 48.85837 gives 48°51'30.1". */
    public static String decimalToDMS(double coordinate) {
        long tenths = Math.round(Math.abs(coordinate) * 36000); // tenths of an arc second
        return String.format(Locale.US, "%d°%d'%d.%d\"", tenths / 36000, tenths / 600 % 60, tenths / 10 % 60, tenths % 10);
    }

    /** The first address line at latLng, or "Waiting" when the geocoder has none. */
    public String getLocationNameCompass(LatLng latLng) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "Waiting";
    }
}
