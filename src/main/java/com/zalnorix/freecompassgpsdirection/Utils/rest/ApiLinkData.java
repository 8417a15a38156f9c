package com.zalnorix.freecompassgpsdirection.Utils.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the directions client. Its base URL is the setting "directions.url" (a system property),
 * by default the real service; a run points it at the stand-in server on this machine.
 */
public class ApiLinkData {
    public static final String BASE_URL = "https://maps.googleapis.com/maps/api/";

    public static ApiInterface getApiInterface() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("directions.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiInterface.class);
    }
}
