package com.zalnorix.freecompassgpsdirection.Utils;

import android.content.Context;

import java.util.Locale;

/**
 * The user's settings, kept in the app's preferences, and the coordinate formats of the map page.
 */
public class StringMap {
    private static final String PREFS = "settings";

    public static String getSetting(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void saveSettings(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Degrees, minutes and seconds, e.g. {"48°51'30.1\" N", "2°17'40.2\" E"}. */
    public static String[] getFormattedLocationInDegree(double latitude, double longitude) {
        return new String[]{Constant.decimalToDMS(latitude) + " " + Constant.getSymbol(latitude, true),
                Constant.decimalToDMS(longitude) + " " + Constant.getSymbol(longitude, false)};
    }

    /** Degrees and decimal minutes, e.g. {"48°51.502' N", "2°17.670' E"}. */
    public static String[] getFormattedLocationInDegreeMinutes(double latitude, double longitude) {
        return new String[]{degreeMinutes(latitude) + " " + Constant.getSymbol(latitude, true),
                degreeMinutes(longitude) + " " + Constant.getSymbol(longitude, false)};
    }

    private static String degreeMinutes(double coordinate) {
        long thousandths = Math.round(Math.abs(coordinate) * 60000); // thousandths of an arc minute
        return String.format(Locale.US, "%d°%d.%03d'", thousandths / 60000, thousandths / 1000 % 60, thousandths % 1000);
    }
}
