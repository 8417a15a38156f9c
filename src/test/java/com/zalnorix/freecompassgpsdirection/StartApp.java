package com.zalnorix.freecompassgpsdirection;

import android.app.Activity;

import com.zalnorix.freecompassgpsdirection.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README), not a test: launches the launcher activity under Robolectric, lets
 * the app move on from screen to screen as it does after launch, prints each activity reached and
 * saves a screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int n = 1; activity != null; n++) {
            System.out.println("Activity reached: " + activity.getClass().getName());
            File file = new File("target/screens/" + n + "-" + activity.getClass().getSimpleName() + ".png");
            Screens.screenshot(activity, file);
            System.out.println("Screenshot: " + file);
            activity = Screens.next(activity, 15000);
        }
    }
}
