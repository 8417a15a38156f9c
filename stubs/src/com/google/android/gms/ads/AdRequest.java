// Stand-in for the Google Mobile Ads SDK in this project.
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing here: every load made with it fails.
 */
public class AdRequest {
    /** The error code every stand-in load fails with: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
