/*
 * Scales sizes given for a 1080×1920 design canvas to the device screen and converts dp to pixels.
 */
package com.zalnorix.freecompassgpsdirection.Activity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public class ResizeUtils {
    /**
     * Width scales by screen width over 1080, and height and top margin by screen height over
     * 1920, with integer truncation. For example, a 540-wide design on a 720-pixel screen gives
     * 720*540/1080 = 360. The new params replace the old ones, so left, right and bottom margins
     * become 0. The parent must be a LinearLayout.
     */
    public static void SetUILinear(Context context,  View view, int intended_DesignWidth, int intended_DesignHeight,
                                   int intended_DesignTopMargin) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels  * intended_DesignWidth / 1080,
                context.getResources().getDisplayMetrics().heightPixels  * intended_DesignHeight / 1920
        );
        layoutParams.setMargins(0, context.getResources().getDisplayMetrics().heightPixels * intended_DesignTopMargin / 1920, 0, 0);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Same scaling as SetUILinear, for a view whose parent is a RelativeLayout.
     */
    public static void SetUIRelative(Context context,  View view, int intended_DesignWidth, int intended_DesignHeight,
                                     int intended_DesignTopMargin) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels  * intended_DesignWidth / 1080,
                context.getResources().getDisplayMetrics().heightPixels  * intended_DesignHeight / 1920
        );
        layoutParams.setMargins(0, context.getResources().getDisplayMetrics().heightPixels * intended_DesignTopMargin / 1920, 0, 0);
        view.setLayoutParams(layoutParams);
    }
    public static float convertDpToPixel(float dp, @NonNull Context context){
        // densityDpi / 160 gives pixels per dp, so at 480 dpi, 10 dp becomes 10 * 3 = 30 px. The
        // float cast keeps fractional ratios such as 1.5 at 240 dpi.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
