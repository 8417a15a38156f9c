package com.zalnorix.freecompassgpsdirection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsVariable;
import com.zalnorix.freecompassgpsdirection.Activity.*;
import com.zalnorix.freecompassgpsdirection.Utils.*;
import com.zalnorix.freecompassgpsdirection.dialog.*;
import com.zalnorix.freecompassgpsdirection.lang.*;
import com.zalnorix.freecompassgpsdirection.view.MyViewPager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;


/** Jobs 5-7: the hub, the main screen and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BOOKER_SpManager.initializingSharedPreference(app);
        SplashActivity.checknback = 0;
        SecondActivity.Second_AdFlag = 1;
        AdsVariable.Second_AdFlagOnline = "1";
        AdsVariable.fullscreen_Second = "11";
        AdsVariable.banner_second = "11";
        Constant.IS_SENSOR = true;
    }

    @Test
    public void hubButtonsOpenMainScreenOnTheirPages() throws Exception {
        grantLocation();
        Activity hub = openHub();
        int[] buttons = {R.id.compassbtn, R.id.mapbtn, R.id.locationbtn};
        for (int page = 0; page < 3; page++) {
            hub.findViewById(buttons[page]).performClick();
            Activity main = Screens.next(hub, 0);
            assertEquals(MainActivity.class, main.getClass());
            assertEquals(page, pager(main).getCurrentItem());
            LaunchTest.idle(3_000);
        }
    }

    @Test
    public void hubTellsWhatIsMissingAndDropsTapsWithinThreeSeconds() throws Exception {
        Activity hub = openHub();
        hub.findViewById(R.id.compassbtn).performClick();
        assertEquals("Please Allow Permission.", ShadowToast.getTextOfLatestToast());
        shadowOf(hub).getNextStartedActivity(); // the permission request

        grantLocation();
        LaunchTest.idle(2_900);
        hub.findViewById(R.id.mapbtn).performClick();
        assertNull("a tap within 3 s is dropped", shadowOf(hub).getNextStartedActivity());
        goOffline();
        LaunchTest.idle(3_000);
        hub.findViewById(R.id.locationbtn).performClick();
        assertEquals("Check Internet Connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void hubLanguageIconSettingsIconAndBack() throws Exception {
        Activity hub = openHub();
        hub.findViewById(R.id.lang).performClick();
        Activity picker = Screens.next(hub, 0);
        assertEquals(MainActivityNew.class, picker.getClass());
        assertEquals(1, SplashActivity.checknback);
        picker.findViewById(R.id.back).performClick();
        assertEquals(StartActivity.class.getName(), LaunchTest.started(picker));

        hub.findViewById(R.id.menu).performClick();
        assertEquals(SettingActivity.class.getName(), LaunchTest.started(hub));
        hub.findViewById(R.id.imgBackButton).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void mainScreenAsksForLocationThenOpensChosenPageBehindPleaseWait() throws Exception {
        Intent intent = new Intent(app, MainActivity.class).putExtra("choose", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        LaunchTest.idle(500);
        assertNull(((MyViewPager) main.findViewById(R.id.view_pager_map)).getAdapter());

        grantLocation();
        ShadowChoreographer.setPaused(true); // else the dialog spinner's frames move the clock on
        main.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        assertEquals(2, pager(main).getCurrentItem());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        LaunchTest.idle(2_100);
        assertFalse(wait.isShowing());
    }

    @Test
    public void mainScreenDialogsForNoInternetAndNoSensor() {
        goOffline();
        Constant.IS_SENSOR = false;
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertTrue(shown.get(0) instanceof DialogNoInternet && shown.get(1) instanceof DialogNotSensor);
        shown.get(0).findViewById(R.id.tv_oke_dialog).performClick();
        assertFalse(shown.get(0).isShowing());
        shown.get(1).findViewById(R.id.tv_ok_dialog_warning).performClick();
        assertFalse(shown.get(1).isShowing() || main.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog noSensor = ShadowDialog.getLatestDialog();
        noSensor.findViewById(R.id.tv_exit_dialog).performClick();
        assertFalse(noSensor.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsShowStoredChoicesAndSaveChanges() {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(R.id.rb_metric, ((RadioGroup) settings.findViewById(R.id.rg_unit)).getCheckedRadioButtonId());
        assertEquals(R.id.rb_magnetic, ((RadioGroup) settings.findViewById(R.id.rg_north)).getCheckedRadioButtonId());

        settings.findViewById(R.id.rb_imperial).performClick();
        settings.findViewById(R.id.rb_true).performClick();
        assertEquals(Constant.IMPERIAL, StringMap.getSetting(app, Constant.UNIT_MEASURE));
        assertEquals("true", StringMap.getSetting(app, "magnetic"));

        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(R.id.rb_imperial, ((RadioGroup) settings.findViewById(R.id.rg_unit)).getCheckedRadioButtonId());
        assertEquals(R.id.rb_true, ((RadioGroup) settings.findViewById(R.id.rg_north)).getCheckedRadioButtonId());
    }

    @Test
    @Config(qualifiers = "w540dp-h800dp-mdpi")
    public void resizerScalesA1080WideDesignToTheScreen() {
        HelperResizer.getheightandwidth(app);
        View view = new View(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        HelperResizer.setSize(view, 300, 600, true);
        assertEquals(150, view.getLayoutParams().width);
        assertEquals("height by width", 300, view.getLayoutParams().height);
        HelperResizer.setSize(view, 300, 600, false);
        assertEquals("height by the 1920 design height", 250, view.getLayoutParams().height);
    }

    private void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The hub as the start screen opens it, after the splash's time (tap debounces count from elapsedRealtime 0). */
    private Activity openHub() {
        Activity hub = Robolectric.buildActivity(SecondActivity.class).setup().get();
        LaunchTest.idle(3_000);
        return hub;
    }

    /** The pager is filled on a background executor: runs the looper and real time until it has its adapter. */
    private static MyViewPager pager(Activity main) throws InterruptedException {
        MyViewPager pager = main.findViewById(R.id.view_pager_map);
        for (int i = 0; i < 200 && pager.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("pager filled", pager.getAdapter() != null);
        return pager;
    }

}
