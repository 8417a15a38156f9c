package com.zalnorix.freecompassgpsdirection.lang;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the chosen language and whether the first-run steps are done.
 */
public class BOOKER_SpManager {
    public static SharedPreferences sharedPreferences;

    public static void initializingSharedPreference(Context context) {
        sharedPreferences = context.getSharedPreferences("BOOKER_SpManager", Context.MODE_PRIVATE);
    }

    public static boolean getLanguageSelected() {
        return sharedPreferences.getBoolean("languageSelected", false);
    }

    public static void setLanguageSelected(boolean selected) {
        sharedPreferences.edit().putBoolean("languageSelected", selected).apply();
    }

    public static boolean getGuideCompleted() {
        return sharedPreferences.getBoolean("guideCompleted", false);
    }

    /** The language's display name, e.g. "German". */
    public static void setLanguageCode(String name) {
        sharedPreferences.edit().putString("languageCode", name).apply();
    }

    /** The language's short code, e.g. "de"; English until one is chosen. */
    public static String getLanguageCodeSnip() {
        return sharedPreferences.getString("languageCodeSnip", "en");
    }

    public static void setLanguageCodeSnip(String code) {
        sharedPreferences.edit().putString("languageCodeSnip", code).apply();
    }
}
