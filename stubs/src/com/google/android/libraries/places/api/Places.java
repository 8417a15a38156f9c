// Stand-in for the Google Places SDK (initialisation) in this project.
package com.google.android.libraries.places.api;

import android.content.Context;

import java.util.Locale;

public final class Places {
    private static boolean initialized;

    private Places() {
    }

    /** Only checks the key; the autocomplete widget geocodes on the device and needs no client. */
    public static void initialize(Context context, String apiKey, Locale locale) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("Places API key must not be empty");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
