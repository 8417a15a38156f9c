/*
 * Robolectric tests for the address page. Each test grants location permission, resets the fake
 * geocoder and turns on the shadow GPS provider; open() then shows the page, and the test feeds
 * fixes through the shadow location manager. Results are read back from the page's text views, the
 * clipboard, the latest toast and the activity's started intents. Any answer the geocoder should
 * give must be put in FakeGeocoder before the fix it applies to.
 */
package com.zalnorix.freecompassgpsdirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.zalnorix.freecompassgpsdirection.Activity.MainActivity;
import com.zalnorix.freecompassgpsdirection.Utils.Constant;
import com.zalnorix.freecompassgpsdirection.fragment.MyAddressFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The my-location page (job 20): MainActivity opened on page 2, as the hub opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class AddressPageTest {
    private Application app;
    private ShadowLocationManager locations;
    private MainActivity activity;
    private MyAddressFragment fragment;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the page can ask for updates without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Constant.IS_SENSOR = true;
        // FakeGeocoder keeps its answer in static state, so it is cleared before each test.
        FakeGeocoder.reset();
        locations = shadowOf(app.getSystemService(LocationManager.class));
        // Both the location switch and the GPS provider are on, so the page takes its normal path
        // with location available.
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private void open() throws InterruptedException {
        fragment = Screens.openPage(2, MyAddressFragment.class);
        activity = (MainActivity) fragment.requireActivity();
        // Runs the main looper for 100 ms so the page's start-up work, such as reading the last
        // known fix, is done before a test asserts.
        idle(100);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Stamps the fix with the current wall clock and boot-relative time, so it is not seen as
     * dated at zero.
     */
    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /**
     * Each click is followed by 100 ms of looper time so that posted click work, toasts and
     * started intents are in place.
     */
    private void click(int id) {
        fragment.getView().findViewById(id).performClick();
        idle(100);
    }

    private ClipboardManager clipboard() {
        return app.getSystemService(ClipboardManager.class);
    }

    @Test
    public void fixShowsCoordinatesAndAddressWhichCopyAndShareHandOn() throws Exception {
        FakeGeocoder.here = FakeGeocoder.address("Champ de Mars, Paris", 48.85837, 2.29448);
        open();
        locations.simulateLocation(location(48.85837, 2.29448));
        idle(100);
        // Coordinates appear as plain double text, so 48.85837 is shown with no padding.
        assertEquals("48.85837", text(R.id.txt_address_lat));
        assertEquals("2.29448", text(R.id.txt_address_long));
        // The address arrives later, after the geocoder runs off the main thread, so the text is
        // polled rather than read once.
        Screens.awaitText(fragment.getView().findViewById(R.id.txt_address), "Champ de Mars, Paris");
        assertFalse("the geocoder blocks: not on the main thread", FakeGeocoder.ON_MAIN_THREAD.contains(48.85837));

        click(R.id.rl_copy_address);
        assertEquals("Champ de Mars, Paris", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Address copied", ShadowToast.getTextOfLatestToast());

        click(R.id.ll_address_share_location);
        // The shared link carries six decimals: 48.85837 becomes 48.858370 and 2.29448 becomes
        // 2.294480.
        assertEquals("http://www.google.com/maps/place/48.858370,2.294480", Screens.sharedText(activity));
    }

    @Test
    public void withoutAPositionCopyAndShareSaySo() throws Exception {
        open();
        // With no fix yet, the address field still shows its placeholder.
        assertEquals("Waiting", text(R.id.txt_address));
        click(R.id.im_copy_address);
        assertEquals("Location not found", ShadowToast.getTextOfLatestToast());
        // No clip was set at all, not merely an empty one.
        assertFalse(clipboard().hasPrimaryClip());
        // Clears the copy toast so the next check cannot pass on it.
        ShadowToast.reset();
        click(R.id.ll_address_share_location);
        assertEquals("Location not found", ShadowToast.getTextOfLatestToast());
        // No share chooser or other screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pageOpensOnTheLastKnownFixWithoutAnAddress() throws Exception {
        // Set before open so the page can show this fix without any live fix arriving.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, location(-33.8568, -151.2153));
        open();
        assertEquals("-33.8568", text(R.id.txt_address_lat));
        assertEquals("-151.2153", text(R.id.txt_address_long));
        // No live fix arrives here and FakeGeocoder has no answer after reset, so the address
        // stays at its placeholder.
        assertEquals("the geocoder has none", "Waiting", text(R.id.txt_address));
    }
}
