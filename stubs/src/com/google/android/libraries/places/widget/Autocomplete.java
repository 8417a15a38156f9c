// Stand-in for the Google Places SDK (autocomplete result intents) in this project.
package com.google.android.libraries.places.widget;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

/** Reads an autocomplete result from the extras named below. */
public final class Autocomplete {
    public static final String EXTRA_PLACE_NAME = "places.place_name";
    public static final String EXTRA_PLACE_LATITUDE = "places.place_latitude";
    public static final String EXTRA_PLACE_LONGITUDE = "places.place_longitude";
    public static final String EXTRA_STATUS_CODE = "places.status_code";
    public static final String EXTRA_STATUS_MESSAGE = "places.status_message";

    private Autocomplete() {
    }

    /** The coordinates are null unless both latitude and longitude extras are present. */
    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = null;
        if (intent.hasExtra(EXTRA_PLACE_LATITUDE) && intent.hasExtra(EXTRA_PLACE_LONGITUDE)) {
            latLng = new LatLng(intent.getDoubleExtra(EXTRA_PLACE_LATITUDE, 0), intent.getDoubleExtra(EXTRA_PLACE_LONGITUDE, 0));
        }
        return new Place(intent.getStringExtra(EXTRA_PLACE_NAME), latLng);
    }

    /** A missing status code reads as ERROR. */
    public static Status getStatusFromIntent(Intent intent) {
        return new Status(intent.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.ERROR), intent.getStringExtra(EXTRA_STATUS_MESSAGE));
    }
}
