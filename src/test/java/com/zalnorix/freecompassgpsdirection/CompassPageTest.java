/*
 * Robolectric tests for the compass page and its helpers. setUp grants location permission, resets
 * static state, registers orientation, accelerometer and magnetic sensors on the shadow sensor
 * manager, and turns GPS on; open() then shows page 0. Tests push sensor events and fixes, then
 * read back text views, the drawn dial, toasts, and started intents and services. The last tests
 * call the address service and the formatting helpers directly.
 */
package com.zalnorix.freecompassgpsdirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.location.Address;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnorix.freecompassgpsdirection.Activity.MainActivity;
import com.zalnorix.freecompassgpsdirection.Compass.GpsCompassService;
import com.zalnorix.freecompassgpsdirection.Utils.Constant;
import com.zalnorix.freecompassgpsdirection.fragment.CompassFragment;
import com.zalnorix.freecompassgpsdirection.fragment.GoogleMapFragment;
import com.zalnorix.freecompassgpsdirection.fragment.MyAddressFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The compass page (jobs 8-13): MainActivity opened on page 0, as the hub opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGeocoder.class)
public class CompassPageTest {
    private Application app;
    private ShadowSensorManager sensors;
    private ShadowLocationManager locations;
    private MainActivity activity;
    private CompassFragment fragment;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Constant.IS_SENSOR = true;
        FakeGeocoder.reset();
        // This static flag is cleared before each test so the page does not depend on what an
        // earlier test left.
        Constant.IS_LOCK = false;
        sensors = shadowOf(app.getSystemService(SensorManager.class));
        // Without these, the shadow sensor manager has no default sensor of each type, so sensor()
        // would find none.
        for (int type : new int[]{Sensor.TYPE_ORIENTATION, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            sensors.addSensor(ShadowSensor.newInstance(type));
        }
        locations = shadowOf(app.getSystemService(LocationManager.class));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Opens MainActivity on the compass page and runs the main looper until the page's views exist. */
    private void open() throws InterruptedException {
        fragment = Screens.openPage(0, CompassFragment.class);
        activity = (MainActivity) fragment.requireActivity();
        idle(3000); // a device's clock is far past the buttons' 3 s debounce, Robolectric's starts at 0

    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void sensor(int type, float... values) {
        Sensor sensor = app.getSystemService(SensorManager.class).getDefaultSensor(type);
        // The event goes to every listener registered for that sensor.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
    }

    /** A GPS fix, 11 s after the last one (the page asks for one every 10 s), delivered as a run would. */
    private void fix(double latitude, double longitude) {
        idle(11000);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locations.simulateLocation(location);
        // Lets the page's handling of the fix run.
        idle(100);
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        fragment.getView().findViewById(id).performClick();
        idle(100);
    }

    @Test
    public void orientationEventTurnsTheDialAndShowsTheHeading() throws Exception {
        open();
        sensor(Sensor.TYPE_ORIENTATION, 200.6f, 0, 0);
        // A heading of 200.6 shows as 200 with the fraction dropped, and 200 falls in the SW band,
        // which runs from 196 to 255.
        assertEquals("200°SW", text(R.id.tvDirection));
    }

    @Test
    public void dialDrawsNorthAndZeroBesideTheOtherPoints() throws Exception {
        open();
        for (float heading : new float[]{200.6f, 12f}) {
            sensor(Sensor.TYPE_ORIENTATION, heading, 0, 0);
            List<String> drawn = new ArrayList<>();
            // A canvas that only records text, so the test sees every label the dial draws.
            fragment.customCompassPro.draw(new Canvas() {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    drawn.add(text);
                }
            });
            // Checked at two headings so that no label is lost as the dial turns.
            assertTrue(drawn.toString(), drawn.containsAll(Arrays.asList("0", "N", "30", "NE", "E", "SE", "S", "SW", "W", "NW", "330")));
        }
    }

    @Test
    public void failedBannerTakesNoSpaceOnAnyPage() {
        // Opening each page in turn gives three banners to check.
        View[] banners = {
                Screens.openPage(0, CompassFragment.class).getView().findViewById(R.id.mainbanner),
                Screens.openPage(1, GoogleMapFragment.class).getView().findViewById(R.id.mainbanner),
                Screens.openPage(2, MyAddressFragment.class).getView().findViewById(R.id.mainbanner)};
        // Lets each page's banner load fail and hide.
        idle(100);
        for (View banner : banners) {
            assertEquals(View.GONE, banner.findViewById(R.id.shimmerEffect).getVisibility());
            // Zero height means the failed banner leaves no empty strip.
            assertEquals(0, banner.getHeight());
        }
    }

    @Test
    public void magnetometerEventShowsFieldStrengthInMicroTesla() throws Exception {
        open();
        sensor(Sensor.TYPE_MAGNETIC_FIELD, 30f, 0f, 40.4f);
        // The field strength is the vector length, sqrt(30² + 40.4²) ≈ 50.3, shown as the whole
        // number 50.
        assertEquals("50μT", text(R.id.compass_tv_magnetic));
        sensor(Sensor.TYPE_ACCELEROMETER, 3f, 0f, 9.81f);
        // Accelerometer events leave the heading text empty.
        assertEquals("the accelerometer (level bubble) is no heading", "", text(R.id.tvDirection));
    }

    @Test
    public void fixesShowCoordinatesAndAddressAndStartTheAddressService() throws Exception {
        FakeGeocoder.here = FakeGeocoder.address("Champ de Mars, Paris", 48.85837, 2.29448);
        open();
        fix(48.85837, 2.29448);
        // 48.85837° gives 48°, then 0.85837×60 = 51.502', then 0.502×60 ≈ 30.13", shown as 30.1.
        assertEquals("N 48°51'30.1\"", text(R.id.tv_lat_home));
        // 2.29448° gives 2°, then 17.669', then 40.13", shown as 40.1.
        assertEquals("E 2°17'40.1\"", text(R.id.tv_long_home));
        Screens.awaitText(fragment.getView().findViewById(R.id.tv_main_location), "Champ de Mars, Paris");
        assertFalse("the geocoder blocks: not on the main thread", FakeGeocoder.ON_MAIN_THREAD.contains(48.85837));
        // Each fix also starts the address service, passing the fix and a receiver for its answer.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(GpsCompassService.class.getName(), service.getComponent().getClassName());
        Location sent = service.getParcelableExtra("com.example.freecompass.LOCATION_DATA_EXTRA");
        assertEquals(48.85837, sent.getLatitude(), 1e-9);
        assertNotNull(service.getParcelableExtra("com.example.freecompass.compass.RECEIVER"));

        FakeGeocoder.here = null;
        fix(-33.8568, -151.2153);
        // Negative values get S or W and are shown by size only: 33.8568 gives 33°51'24.48",
        // rounded to 24.5.
        assertEquals("S 33°51'24.5\"", text(R.id.tv_lat_home));
        // 151.2153 gives 151° and 12.918', then 55.08", shown as 55.1.
        assertEquals("W 151°12'55.1\"", text(R.id.tv_long_home));
        // With no address from the geocoder, the field returns to its placeholder.
        Screens.awaitText(fragment.getView().findViewById(R.id.tv_main_location), "Waiting");
    }

    @Test
    public void directionButtonEntersAndLeavesTargetMode() throws Exception {
        open();
        sensor(Sensor.TYPE_ORIENTATION, 200f, 0, 0);
        View seekPanel = fragment.getView().findViewById(R.id.rl_all_sb);
        View share = fragment.getView().findViewById(R.id.ll_compass_share_location);
        SeekBar seekBar = fragment.getView().findViewById(R.id.sb_direction);

        click(R.id.iv_direction);
        assertTrue(fragment.customCompassPro.isDirection());
        assertEquals(View.VISIBLE, seekPanel.getVisibility());
        assertEquals(View.GONE, share.getVisibility());
        // Target mode opens at the current heading, 200.
        assertEquals("the seek bar starts at the heading", 200, seekBar.getProgress());
        assertEquals("200°SW", text(R.id.tv_direction_value));
        seekBar.setProgress(16);
        // 16 is the first degree of the NE band.
        assertEquals("16°NE", text(R.id.tv_direction_value));

        click(R.id.iv_direction);
        assertTrue("a second tap within 3 s is dropped", fragment.customCompassPro.isDirection());
        // After the 3 s debounce a tap counts again.
        idle(3000);
        click(R.id.iv_direction);
        // Leaving target mode hides the seek panel and brings back the share button.
        assertFalse(fragment.customCompassPro.isDirection());
        assertEquals(View.GONE, seekPanel.getVisibility());
        assertEquals(View.VISIBLE, share.getVisibility());
    }

    @Test
    public void shareOffersMapLinkOfLastFixOrSaysLocationNull() throws Exception {
        open();
        click(R.id.ll_compass_share_location);
        // With no fix yet, share gives a toast and starts nothing.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Location Null"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        fix(48.85837, 2.29448);
        click(R.id.ll_compass_share_location);
        // The link uses the last fix, written with six decimals.
        assertEquals("http://www.google.com/maps/place/48.858370,2.294480", Screens.sharedText(activity));
    }

    @Test
    public void locationOffOpensTheSystemLocationSettings() throws Exception {
        locations.setLocationEnabled(false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With location switched off everywhere, opening the page asks for the system location
        // settings.
        open();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
        // The request code under which the activity starts that settings screen.
        assertEquals(111, started.requestCode);
    }

    @Test
    public void addressServiceAnswersWithTheAddressOrAFailure() throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.85837);
        location.setLongitude(2.29448);
        // Copy-on-write lists, because the receiver adds to them from the service's thread while
        // the test reads them.
        List<Integer> codes = new CopyOnWriteArrayList<>();
        List<Bundle> answers = new CopyOnWriteArrayList<>();
        ResultReceiver receiver = new ResultReceiver(null) { // answers on the service's thread
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                answers.add(resultData);
                codes.add(resultCode);
            }
        };
        Intent intent = new Intent(app, GpsCompassService.class)
                .putExtra("com.example.freecompass.compass.RECEIVER", receiver)
                .putExtra("com.example.freecompass.LOCATION_DATA_EXTRA", location);
        Address address = FakeGeocoder.address("5 Avenue Anatole France", 48.85837, 2.29448);
        // A second address line makes the full answer the two lines joined with ", ".
        address.setAddressLine(1, "75007 Paris");
        FakeGeocoder.here = address;
        GpsCompassService service = Robolectric.buildService(GpsCompassService.class, intent).create().get();
        // Called directly so that the test picks each start id.
        service.onStartCommand(intent, 0, 1);
        awaitAnswers(codes, 1);
        assertEquals(GpsCompassService.SUCCESS_RESULT, (int) codes.get(0));
        assertEquals("5 Avenue Anatole France", answers.get(0).getString("com.example.freecompass.compass.RESULT_DATA_KEY"));
        assertEquals("5 Avenue Anatole France, 75007 Paris", answers.get(0).getString("com.example.freecompass.compass.RESULT_DATA_KEY_FULL"));

        // Intents are handled in order: one without a location, then one the geocoder can't place.
        service.onStartCommand(new Intent(app, GpsCompassService.class).putExtra("com.example.freecompass.compass.RECEIVER", receiver), 0, 2);
        FakeGeocoder.here = null;
        // The same intent with no geocoder answer yields a failure.
        service.onStartCommand(intent, 0, 3);
        awaitAnswers(codes, 2);
        assertEquals("no location: no answer, no address: a failure", 2, codes.size());
        assertEquals(GpsCompassService.FAILURE_RESULT, (int) codes.get(1));
        // The failure carries an empty bundle.
        assertTrue(answers.get(1).isEmpty());
    }

    private static void awaitAnswers(List<Integer> codes, int count) throws InterruptedException {
        // Waits up to 200 × 10 ms, which is 2 s of real time.
        for (int i = 0; i < 200 && codes.size() < count; i++) {
            Thread.sleep(10);
        }
        assertTrue("service answered", codes.size() >= count);
    }

    @Test
    public void headingBandsFollowTheEightPointRose() {
        // textNumber works on a fresh fragment that is not attached, so the bands can be checked
        // without a screen.
        CompassFragment compass = new CompassFragment();
        // Each pair gives one edge of a band, so the bands are checked at both ends; 345 to 15
        // wraps round through 0 as N.
        String[][] bands = {{"0", "N"}, {"15", "N"}, {"16", "NE"}, {"75", "NE"}, {"76", "E"}, {"105", "E"},
                {"106", "SE"}, {"165", "SE"}, {"166", "S"}, {"195", "S"}, {"196", "SW"}, {"255", "SW"},
                {"256", "W"}, {"285", "W"}, {"286", "NW"}, {"344", "NW"}, {"345", "N"}, {"359", "N"}};
        for (String[] band : bands) {
            assertEquals(band[0] + "°" + band[1], compass.textNumber(Integer.parseInt(band[0])));
        }
    }

    @Test
    public void coordinatesGetHemisphereSymbolsAndRoundedDms() {
        assertEquals("N", Constant.getSymbol(0, true));
        // Zero counts as N and E, and any negative value, however small, counts as S or W.
        assertEquals("S", Constant.getSymbol(-0.1, true));
        assertEquals("E", Constant.getSymbol(0, false));
        assertEquals("W", Constant.getSymbol(-0.1, false));
        assertEquals("0°0'0.0\"", Constant.decimalToDMS(0));
        assertEquals("the size only", "12°30'0.0\"", Constant.decimalToDMS(-12.5));
        // 10.999999 is 10°59'59.9964", which rounds to 60.0"; the carry makes 60' and then 11°.
        assertEquals("tenths of a second round up across minutes and degrees", "11°0'0.0\"", Constant.decimalToDMS(10.999999));
        // 179.99997 is 179°59.998', that is 59.89", which rounds down to 59.9 with no carry.
        assertEquals("179°59'59.9\"", Constant.decimalToDMS(179.99997));
    }
}
