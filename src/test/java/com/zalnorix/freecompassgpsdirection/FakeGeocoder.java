package com.zalnorix.freecompassgpsdirection;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: a geocoder that answers, for every Geocoder the app makes, from what the test put
 * here: the address at any position (here) and places by name (PLACES, lower case).
 */
@Implements(Geocoder.class)
public class FakeGeocoder {
    public static final Map<String, Address> PLACES = new HashMap<>();
    public static Address here;
    /** The latitudes of the lookups by position that ran on the main thread. */
    public static final List<Double> ON_MAIN_THREAD = new CopyOnWriteArrayList<>();

    public static Address address(String line, double latitude, double longitude) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ON_MAIN_THREAD.add(latitude);
        }
        List<Address> list = new ArrayList<>();
        if (here != null) {
            list.add(here);
        }
        return list;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> list = new ArrayList<>();
        Address address = PLACES.get(name.trim().toLowerCase(Locale.US));
        if (address != null) {
            list.add(address);
        }
        return list;
    }

    @Resetter
    public static void reset() {
        PLACES.clear();
        ON_MAIN_THREAD.clear();
        here = null;
    }
}
