/*
 * Tests the map page with MainActivity on page 1, location granted, a fixed last GPS fix and fake
 * accelerometer and magnetometer sensors registered. Address lookups come from FakeGeocoder: setUp
 * sets the address at any position, and tests add places by name. The tests check the clocks, the
 * compass, heading labels and bubble as driven by sensor events, the map camera and type controls,
 * the coordinate panel formats, sharing, search, and route drawing. The route test uses a local
 * directions server run as a child process. Most steps advance the paused main looper in simulated
 * time; waitFor also sleeps in real time for the clock thread and the HTTP client.
 */
package com.zalnorix.freecompassgpsdirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zalnorix.freecompassgpsdirection.Activity.MainActivity;
import com.zalnorix.freecompassgpsdirection.Utils.Constant;
import com.zalnorix.freecompassgpsdirection.Utils.GoogleDirectionMap;
import com.zalnorix.freecompassgpsdirection.Utils.StringMap;
import com.zalnorix.freecompassgpsdirection.fragment.GoogleMapFragment;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The map page (jobs 14-19), opened as the hub opens it: MainActivity, page 1, location granted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class MapPageTest {
    private static final double LAT = 48.8606, LNG = 2.3376; // the device's last fix: "Louvre Museum" in places.txt

    /**
     * Set by open(); tests that never call open() leave these fields null.
     */
    private MainActivity activity;
    private GoogleMapFragment page;
    private Sensor accelerometer, magnetometer;
    /**
     * Only the route test starts a server; tearDown destroys it when present.
     */
    private Process server;
    private DateTimeZone zone;

    @Before
    public void setUp() {
        // These statics persist from one test to the next, so each test resets the sensor and lock
        // switches, the provider flags and the fake geocoder.
        Constant.IS_SENSOR = true;
        Constant.IS_LOCK = false;
        GoogleMapFragment.isGpsEnabled = false;
        GoogleMapFragment.isNetworkEnabled = false;
        FakeGeocoder.reset();
        // Every lookup by position answers with this address until a test replaces it.
        FakeGeocoder.here = FakeGeocoder.address("Louvre, Paris", LAT, LNG);
        // The default Joda time zone is saved so the clock test's change to Kolkata can be undone.
        zone = DateTimeZone.getDefault();
    }

    @After
    public void tearDown() {
        DateTimeZone.setDefault(zone);
        // The directions URL set by the route test is cleared so that it does not carry over to
        // later tests.
        System.clearProperty("directions.url");
        if (server != null) {
            server.destroy();
        }
    }

    private void open() {
        Application app = RuntimeEnvironment.getApplication();
        // Both sensors and the last known GPS fix must be in place before the page opens, so that
        // it can register its listeners and read the fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Page 1 is the map page; the test waits until its GoogleMap exists before idling.
        page = Screens.openPage(1, GoogleMapFragment.class);
        activity = (MainActivity) page.requireActivity();
        waitFor(() -> page.mMap != null, 5000);
        idle(3000); // the fix is shown 500 ms after the map is ready; taps count 3 s after start
    }

    /** Runs the main looper with short real sleeps (for the clock thread and the HTTP client) until done. */
    private static void waitFor(BooleanSupplier done, long maxRealMillis) {
        // The deadline is checked in real time; each pass idles the looper 50 ms of simulated time
        // and then sleeps 20 ms of real time so that background threads can post results.
        for (long end = System.currentTimeMillis() + maxRealMillis; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap past the page's 3 s debounce. */
    private void tap(int id) {
        // 3001 ms is just past the 3 s debounce, so taps in a row never drop one another.
        idle(3001);
        activity.findViewById(id).performClick();
        idle(100);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private CameraPosition camera() {
        return page.mMap.getCameraPosition();
    }

    /**
     * The tolerance of 1e-6 degrees absorbs floating error from the camera and the geocoder.
     */
    private static void assertAt(double lat, double lng, LatLng actual) {
        assertEquals(lat, actual.latitude, 1e-6);
        assertEquals(lng, actual.longitude, 1e-6);
    }

    /** The transformation an animation ends on, as matrix values. */
    private float[] endOf(int id) {
        Animation animation = activity.findViewById(id).getAnimation();
        assertNotNull(animation);
        // The sizes passed here are arbitrary; what matters is that the animation is evaluated at
        // time getDuration with start time 0, so the transformation is its end state.
        animation.initialize(100, 100, 100, 100);
        animation.setStartTime(0);
        Transformation t = new Transformation();
        animation.getTransformation(animation.getDuration(), t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        return m;
    }

    private void send(Sensor sensor, float x, float y, float z) {
        // The event is delivered to every listener registered with the sensor manager for that
        // sensor.
        shadowOf(activity.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, new float[]{x, y, z}).build(), sensor);
    }

    @Test
    public void clocksShowLocalGmtTimeAndDateAndTickEachSecond() {
        // Kolkata is UTC+5:30, so the local clock must read exactly 5 h 30 min past the GMT clock.
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Kolkata")); // UTC+5:30
        open();
        waitFor(() -> text(R.id.tv_local_time).startsWith("Local "), 3000);
        // substring(6) drops the "Local " prefix and substring(4) drops the four characters before
        // the GMT time.
        LocalTime local = LocalTime.parse(text(R.id.tv_local_time).substring(6));
        LocalTime gmt = LocalTime.parse(text(R.id.tv_gmt_time).substring(4));
        assertEquals(gmt.plusHours(5).plusMinutes(30), local);
        DateTime now = new DateTime();
        assertEquals(now.toString("EEE").toUpperCase() + " " + now.toString("dd.MM.yyyy"), text(R.id.tv_day));
        String shown = text(R.id.tv_local_time);
        // Passes only if the local time text changes within 2.5 s of real time, so the clock must
        // tick at least once.
        waitFor(() -> !text(R.id.tv_local_time).equals(shown), 2500);
    }

    @Test
    public void sensorsTurnCompassAndNeedleAndGiveHeadingLabelAndMoveBubble() {
        open();
        // Gravity straight down with the field pointing to the device's left and down gives a
        // heading of 90; after 30 identical pairs the labels are expected to read 90, °E and 90°.
        for (int i = 0; i < 30; i++) { // flat, magnetic north to the device's left: facing east
            send(accelerometer, 0, 0, 9.81f);
            send(magnetometer, -20, 0, -40);
        }
        assertEquals("90", text(R.id.tv_number_direction));
        assertEquals("°E", text(R.id.tv_direction_map));
        assertEquals("90°", text(R.id.tv_handing));
        float[] dial = endOf(R.id.iv_compass_map);
        // For a rotation matrix, atan2 of MSKEW_Y (sin) over MSCALE_X (cos) gives the angle; both
        // the dial and the needle end at -90°.
        assertEquals(-90, Math.toDegrees(Math.atan2(dial[Matrix.MSKEW_Y], dial[Matrix.MSCALE_X])), 0.5);
        float[] needle = endOf(R.id.iv_balance_map);
        assertEquals(-90, Math.toDegrees(Math.atan2(needle[Matrix.MSKEW_Y], needle[Matrix.MSCALE_X])), 0.5);

        // Tilting gravity towards +x must push the bubble to a positive x offset while leaving y
        // at 0.
        send(accelerometer, 4.9f, 0, 8.5f); // left edge down: the bubble goes right
        float[] ball = endOf(R.id.iv_ball_maps);
        assertTrue("bubble x " + ball[Matrix.MTRANS_X], ball[Matrix.MTRANS_X] > 0);
        assertEquals(0, ball[Matrix.MTRANS_Y], 1e-3);

        // Turning to 330, then to 30, crosses north twice: each step turns the dial the short way.
        for (int i = 0; i < 80; i++) {
            // The first 40 samples aim at 330 and the rest at 30; every animation step must span
            // under 30°, so neither the step towards 330 nor the step back across north may swing
            // the long way round.
            send(magnetometer, i < 40 ? 10 : -10, 17.32f, -40);
            Animation turn = activity.findViewById(R.id.iv_compass_map).getAnimation();
            float from = ReflectionHelpers.getField(turn, "mFromDegrees"), to = ReflectionHelpers.getField(turn, "mToDegrees");
            assertTrue(i + ": " + from + " to " + to, Math.abs(to - from) < 30);
        }
        // After the switch the heading must have come down below 60, that is, near 30 rather than
        // near 330.
        assertTrue(text(R.id.tv_number_direction), Integer.parseInt(text(R.id.tv_number_direction)) < 60);
    }

    @Test
    public void leavingTheScreenStopsSensorsLocationUpdatesAndClock() throws Exception {
        open();
        // The clock thread is fetched before the fragments go away so the test can still join it
        // afterwards.
        Thread clock = ReflectionHelpers.getField(page, "thread");
        FragmentTransaction leave = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            leave.remove(fragment); // as when MainActivity is destroyed
        }
        leave.commitNow();
        // Removing every fragment must unregister every sensor listener, end the clock thread
        // within 3 s, and make later fixes leave mLastLatitude at the opening fix.
        assertEquals(List.of(), shadowOf(activity.getSystemService(SensorManager.class)).getListeners());
        clock.join(3000);
        assertFalse(clock.isAlive());
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(-33.4489);
        moved.setLongitude(-70.6693);
        moved.setTime(System.currentTimeMillis());
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(moved);
        idle(100);
        assertEquals(LAT, page.mLastLatitude, 1e-9);
    }

    @Test
    public void mapShowsFixZoomsCyclesTypesRecentresAndPanelFollowsCamera() {
        open();
        // The opening camera is centred on the fix at zoom 12, with the panel showing the
        // geocoder's address.
        assertAt(LAT, LNG, camera().target);
        assertEquals(12f, camera().zoom, 0);
        assertEquals("Louvre, Paris", text(R.id.tv_name_location));
        // Worked example: 48.8606 gives 48° and 0.8606 × 60 = 51.636', then 0.636 × 60 = 38.16"
        // shown as 38.2"; 2.3376 gives 20.256' and 15.36" shown as 15.4".
        assertEquals(Arrays.asList("48°51.636' N", "2°20.256' E", "48.860600°", "2.337600°", "48°51'38.2\" N", "2°20'15.4\" E"),
                Arrays.asList(text(R.id.tv_lat1), text(R.id.tv_lon1), text(R.id.tv_lat2), text(R.id.tv_lon2),
                        text(R.id.tv_lat3), text(R.id.tv_lon3)));

        tap(R.id.iv_zoom_in_maps);
        assertEquals(13f, camera().zoom, 0);
        tap(R.id.iv_zoom_out_maps);
        tap(R.id.iv_zoom_out_maps);
        // Zoom in to 13, then out twice to 11: each tap changes the zoom by exactly one level.
        assertEquals(11f, camera().zoom, 0);

        // Starting from the normal map, four taps go through hybrid, satellite and terrain and
        // back to normal.
        int[] cycle = {GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_NORMAL};
        for (int type : cycle) {
            tap(R.id.iv_type_map);
            assertEquals(type, page.mMap.getMapType());
        }

        FakeGeocoder.here = FakeGeocoder.address("Santiago, Chile", -33.4489, -70.6693);
        // A camera move made outside the page's own buttons must still update the address and all
        // six coordinate texts.
        page.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-33.4489, -70.6693), 9f)); // the user pans
        idle(100);
        assertEquals("Santiago, Chile", text(R.id.tv_name_location));
        assertEquals(Arrays.asList("33°26.934' S", "70°40.158' W", "-33.448900°", "-70.669300°", "33°26'56.0\" S", "70°40'9.5\" W"),
                Arrays.asList(text(R.id.tv_lat1), text(R.id.tv_lon1), text(R.id.tv_lat2), text(R.id.tv_lon2),
                        text(R.id.tv_lat3), text(R.id.tv_lon3)));

        // Recentring returns the camera to the fix and to zoom 12 whatever the user panned to.
        tap(R.id.iv_location_map);
        assertAt(LAT, LNG, camera().target);
        assertEquals(12f, camera().zoom, 0);
        assertEquals("48.860600°", text(R.id.tv_lat2));

        // The title acts as a toggle: the first tap hides the location panel and the second shows
        // it again.
        tap(R.id.rl_show_title);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_my_location).getVisibility());
        tap(R.id.rl_show_title);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_my_location).getVisibility());
    }

    @Test
    public void shareAndSmsOfferTheLinkOfTheMapCentre() {
        open();
        page.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-33.4489, -70.6693), 9f));
        // The link uses the camera centre, not the fix, with six decimals on each value.
        String link = "http://www.google.com/maps/place/-33.448900,-70.669300";

        tap(R.id.iv_share_map);
        assertEquals(link, Screens.sharedText(activity));

        // The SMS intent has no recipient ("smsto:") and carries the same link in sms_body.
        tap(R.id.tv_send_sms);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals(link, sms.getStringExtra("sms_body"));
    }

    /** Taps the search icon until the box shows (it toggles on a flag that a search does not reset). */
    private SearchView openSearch() {
        SearchView box = activity.findViewById(R.id.idSearchView);
        // At most two taps: one if the flag already reads closed, two if a prior search left it
        // set.
        for (int i = 0; i < 2 && box.getVisibility() != View.VISIBLE; i++) {
            tap(R.id.iv_search_maps);
        }
        assertEquals(View.VISIBLE, box.getVisibility());
        return box;
    }

    @Test
    public void searchBoxShowsAPlaceTheGeocoderKnowsElseSaysNotFound() {
        FakeGeocoder.PLACES.put("eiffel tower", FakeGeocoder.address("Eiffel Tower", 48.8584, 2.2945));
        open();
        SearchView box = openSearch();
        // Query matching ignores case because the fake geocoder trims and lower-cases names; a
        // found place moves the camera there at zoom 10 and closes the box.
        box.setQuery("Eiffel Tower", true);
        idle(100);
        assertAt(48.8584, 2.2945, camera().target);
        assertEquals(10f, camera().zoom, 0);
        // Worked example: 48.8584 gives 51.504', then 0.504 × 60 = 30.24" shown as 30.2".
        assertEquals("48°51'30.2\" N", text(R.id.tv_lat3));
        assertEquals(View.GONE, box.getVisibility());

        box = openSearch();
        // An unknown name shows the toast, leaves the camera where it was, and still closes the
        // box.
        box.setQuery("Atlantis", true);
        idle(100);
        assertEquals("Place not found..!", ShadowToast.getTextOfLatestToast());
        assertAt(48.8584, 2.2945, camera().target);
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void pickedDestinationIsMarkedAndRouteFromFixIsDrawnElseToast() throws Exception {
        // Runs the stub server as a source file with port 0; its first output line is expected to
        // read "listening on " followed by the port.
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/directions/DirectionsServer.java", "0", "stubs/directions/places.txt").redirectErrorStream(true).start();
        String first = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertTrue(first, first != null && first.startsWith("listening on "));
        // "listening on " is 13 characters long, so substring(13) is the port number.
        System.setProperty("directions.url", "http://127.0.0.1:" + first.substring(13).trim() + "/");
        FakeGeocoder.PLACES.put("eiffel tower", FakeGeocoder.address("Eiffel Tower", 48.8584, 2.2945));
        FakeGeocoder.PLACES.put("atlantis", FakeGeocoder.address("Atlantis", 31.0, -24.0)); // unknown to the server
        open();

        EditText box = activity.findViewById(R.id.places_autocomplete_search_input);
        box.setText("Eiffel Tower");
        // IME_ACTION_SEARCH must place the marker and set the destination at once, while the route
        // steps arrive asynchronously from the server.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertAt(48.8584, 2.2945, page.marker.getPosition());
        assertEquals("Eiffel Tower", page.destination);
        waitFor(() -> page.listStep != null, 10000);
        assertEquals(List.of("Head to Eiffel Tower"), page.listStep);
        // After the route is drawn, the camera is expected to sit back at the fix, where the route
        // starts.
        assertAt(LAT, LNG, camera().target); // the drawn route starts at the fix

        box.setText("Atlantis");
        // IME_ACTION_DONE is accepted too; a place the server has no route for must still get the
        // marker, followed by the driving toast.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertAt(31.0, -24.0, page.marker.getPosition());
        waitFor(() -> "Can not get direction by driving".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void decodePolyReadsGoogleEncodedPolylines() {
        // Three encoded points must decode to the three expected coordinates, and an empty string
        // must give an empty list.
        List<LatLng> points = GoogleDirectionMap.decodePoly("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
        assertEquals(3, points.size());
        assertAt(38.5, -120.2, points.get(0));
        assertAt(40.7, -120.95, points.get(1));
        assertAt(43.252, -126.453, points.get(2));
        assertTrue(GoogleDirectionMap.decodePoly("").isEmpty());
    }

    @Test
    public void formatsGiveHemispheresAndCarryRoundedParts() {
        // Negative values take S and W: -70.6693 gives 0.6693 × 60 = 40.158', and 0.158 × 60 =
        // 9.48" shown as 9.5".
        assertEquals(Arrays.asList("33°26'56.0\" S", "70°40'9.5\" W"),
                Arrays.asList(StringMap.getFormattedLocationInDegree(-33.4489, -70.6693)));
        assertEquals(Arrays.asList("33°26.934' S", "70°40.158' W"),
                Arrays.asList(StringMap.getFormattedLocationInDegreeMinutes(-33.4489, -70.6693)));
        // Carry case: 10.99999 gives 59.9994', and 0.9994 × 60 = 59.964" rounds to 60.0, so it is
        // carried into 11°0'0.0"; 0.9999999 carries to 1° in the same way.
        assertEquals(Arrays.asList("11°0'0.0\" N", "1°0'0.0\" E"),
                Arrays.asList(StringMap.getFormattedLocationInDegree(10.99999, 0.9999999)));
        // In minutes, 59.9994' still rounds to 59.999 and stays at 10°; 0.9999999 × 60 =
        // 59.999994' rounds to 60.000 and carries to 1°0.000'.
        assertEquals(Arrays.asList("10°59.999' N", "1°0.000' E"),
                Arrays.asList(StringMap.getFormattedLocationInDegreeMinutes(10.99999, 0.9999999)));
        assertEquals(Arrays.asList("0°0'0.0\" N", "0°0'0.0\" E"),
                Arrays.asList(StringMap.getFormattedLocationInDegree(0, 0)));
    }

    @Test
    public void changeCoordinateLabelsEachBandUpToItsEdges() {
        open();
        // Each pair gives a heading and its expected label; both edges of every 45° band are
        // checked: N up to 22, NE 23 to 67, E 68 to 112, and so on round to N again from 338 to
        // 360.
        String[][] bands = {{"0", "°N"}, {"22", "°N"}, {"23", "°NE"}, {"67", "°NE"}, {"68", "°E"}, {"112", "°E"},
                {"113", "°SE"}, {"157", "°SE"}, {"158", "°S"}, {"202", "°S"}, {"203", "°SW"}, {"247", "°SW"},
                {"248", "°W"}, {"292", "°W"}, {"293", "°NW"}, {"337", "°NW"}, {"338", "°N"}, {"360", "°N"}};
        for (String[] band : bands) {
            ((TextView) activity.findViewById(R.id.tv_direction_map)).setText("");
            // The label is cleared first, so a stale label left from the previous band cannot pass
            // the check.
            page.changeCoordinate(Float.parseFloat(band[0]));
            assertEquals(band[0], band[1], text(R.id.tv_direction_map));
            assertEquals(band[0], text(R.id.tv_number_direction));
            assertEquals(band[0] + "°", text(R.id.tv_handing));
        }
    }
}
