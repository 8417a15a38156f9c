package com.zalnorix.freecompassgpsdirection.Utils;

import android.app.Activity;

/**
 * Kept by CompassFragment for the screen that asks to turn location on; the settings check itself
 * runs in CompassFragment.
 */
public class TurnOnLocationService {
    private final Activity activity;

    public TurnOnLocationService(Activity activity) {
        this.activity = activity;
    }
}
