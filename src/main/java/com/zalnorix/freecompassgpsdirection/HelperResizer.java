package com.zalnorix.freecompassgpsdirection;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views from a 1080 x 1920 design to this screen, on the view's own layout params, so it
 * works whatever the parent is.
 */
public class HelperResizer {
    public static int width;
    public static int height;

    public static void getheightandwidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    /**
     * With sameRatio the height scales with the screen width, keeping the design's proportions;
     * otherwise it scales with the screen height.
     */
    public static void setSize(View view, int designWidth, int designHeight, boolean sameRatio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width * designWidth / 1080;
        params.height = sameRatio ? width * designHeight / 1080 : height * designHeight / 1920;
        view.setLayoutParams(params);
    }
}
