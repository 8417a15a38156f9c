// Stand-in for the consent SDK in this project.
package com.ayoubfletcher.consentsdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Asks for ad consent with a plain dialog. Nothing is sent anywhere; the answer is whatever the
 * user taps.
 */
public class ConsentSDK {
    /** The EU's 27 members plus Iceland, Liechtenstein and Norway (not GB, not CH). */
    private static final List<String> EEA_COUNTRIES = Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO");

    private final Context context;
    private final String privacyPolicy;

    private ConsentSDK(Builder builder) {
        this.context = builder.context;
        this.privacyPolicy = builder.privacyPolicy;
    }

    /**
     * The country is the network's, else the SIM's, else the default locale's. An unknown country
     * counts as outside the EEA.
     */
    public static boolean isUserLocationWithinEea(Context context) {
        String country = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            country = telephonyManager.getNetworkCountryIso();
            if (country == null || country.isEmpty()) {
                country = telephonyManager.getSimCountryIso();
            }
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return country != null && EEA_COUNTRIES.contains(country.toUpperCase(Locale.ROOT));
    }

    /**
     * Shows Builder.dialog, which cannot be cancelled. Its button answers onResult(true); the
     * caller dismisses Builder.dialog there.
     */
    public void checkConsent(ConsentCallback callback) {
        Builder.dialog = new AlertDialog.Builder(context)
                .setTitle("Your privacy")
                .setMessage("We use your data to show you ads. Read how in our privacy policy: " + privacyPolicy)
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> callback.onResult(true))
                .create();
        Builder.dialog.show();
    }

    public abstract static class ConsentCallback {
        public abstract void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    public static class Builder {
        /** The dialog checkConsent shows last; null before the first one. */
        public static Dialog dialog;

        private final Context context;
        private String logTag;
        private String privacyPolicy;
        private String publisherId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder addPrivacyPolicy(String privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(this);
        }
    }
}
