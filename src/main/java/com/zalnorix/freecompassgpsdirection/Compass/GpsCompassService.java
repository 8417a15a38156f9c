/*
 * Each request runs on the IntentService worker thread, one at a time, so the blocking Geocoder
 * call stays off the main thread. The caller puts the ResultReceiver and the Location under the
 * extra keys read below, and gets one send back for each request that has both.
 */
package com.zalnorix.freecompassgpsdirection.Compass;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of the Location it is given, off the main thread, and answers the
 * ResultReceiver: the first address line under RESULT_DATA_KEY, all lines under
 * RESULT_DATA_KEY_FULL, or an empty answer with FAILURE_RESULT.
 */
public class GpsCompassService extends IntentService {
    /**
     * These values are sent as the resultCode to the receiver.
     */
    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;

    public GpsCompassService() {
        super("GpsCompassService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra("com.example.freecompass.compass.RECEIVER");
        Location location = intent.getParcelableExtra("com.example.freecompass.LOCATION_DATA_EXTRA");
        // Without either extra there is no one to answer or nothing to look up, so no result is
        // sent.
        if (receiver == null || location == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The result stays FAILURE_RESULT unless an address is found, so an IOException or an
        // empty list sends FAILURE_RESULT with an empty bundle.
        int result = FAILURE_RESULT;
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                List<String> lines = new ArrayList<>();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    lines.add(address.getAddressLine(i));
                }
                bundle.putString("com.example.freecompass.compass.RESULT_DATA_KEY", address.getAddressLine(0));
                bundle.putString("com.example.freecompass.compass.RESULT_DATA_KEY_FULL", String.join(", ", lines));
                result = SUCCESS_RESULT;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        receiver.send(result, bundle);
    }
}
