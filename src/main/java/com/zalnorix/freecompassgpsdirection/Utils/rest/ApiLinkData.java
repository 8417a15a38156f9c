package com.zalnorix.freecompassgpsdirection.Utils.rest;

import android.os.Handler;
import android.os.Looper;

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
                .callbackExecutor(new Handler(Looper.getMainLooper())::post) // Retrofit only knows Dalvik as Android
                .build()
                .create(ApiInterface.class);
    }
}
