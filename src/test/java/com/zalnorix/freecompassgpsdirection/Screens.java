package com.zalnorix.freecompassgpsdirection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalnorix.freecompassgpsdirection.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Test helper: moves the app on as Android would, running the main looper (and real time, for
 * work on other threads) and opening each activity that a screen starts.
 */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper for up to maxMillis of app time; the intent of the activity that from starts, or null. */
    public static Intent waitForStart(Activity from, long maxMillis) {
        for (long waited = 0; waited <= maxMillis; waited += 100) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            step();
        }
        return null;
    }

    /** 100 ms of app time on the main looper, and a little real time for other threads. */
    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits for the next activity that from starts and opens it; null when none starts. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from, long maxMillis) throws ClassNotFoundException {
        Intent intent = waitForStart(from, maxMillis);
        if (intent == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens MainActivity on page choose, as the hub does, and runs the main looper until that
     * page's fragment has its views (the pager is filled on another thread).
     */
    public static <T extends Fragment> T openPage(int choose, Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("choose", choose);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (int i = 0; i < 100; i++) {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return type.cast(fragment);
                }
            }
            step();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Runs the main looper, with a little real time for other threads, until the view shows expected. */
    public static void awaitText(TextView view, String expected) {
        for (int i = 0; i < 200 && !expected.equals(view.getText().toString()); i++) {
            step();
        }
        assertEquals(expected, view.getText().toString());
    }

    /** The text of the plain-text ACTION_SEND that the share chooser the activity started offers. */
    public static String sharedText(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
