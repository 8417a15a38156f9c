/*
 * Checks the app's first screens end to end under Robolectric: the splash, the language picker,
 * the two-page guide and the start screen, each built from its launch intent and driven by clicks,
 * back presses and permission results. Each test reads the activity the screen starts next from
 * the shadow activity's started-intent queue. Time is advanced by idling the paused main looper,
 * so delays and tap debounces run in simulated milliseconds rather than real waits. The shared
 * preferences and static flags are put into a known state before every test.
 */
package com.zalnorix.freecompassgpsdirection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.freecompassgpsdirection.ADStrucher.AdsVariable;
import com.zalnorix.freecompassgpsdirection.Activity.*;
import com.zalnorix.freecompassgpsdirection.fragment.*;
import com.zalnorix.freecompassgpsdirection.lang.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.Locale;

/** Jobs 1-4: splash, language picker, guide and start screen, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The preference helper is initialised against the test application so that later reads
        // and writes in the test and in the activities go to the same store.
        BOOKER_SpManager.initializingSharedPreference(app);
        // These statics outlive any single activity, so each test starts from the same values; the
        // offline test lowers start_AdFlag to 0 to check that the splash sets it back to 1.
        SplashActivity.checknback = 0;
        StartActivity.start_AdFlag = 1;
        AdsVariable.start_AdFlagOnline = "1";
        AdsVariable.fullscreen_start = "11";
    }

    @Test
    public void launcherMovesOnToLanguagePickerOnFirstRun() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A first run, with no language saved yet, is expected to lead to the picker with extra
        // "from" equal to 1 within 15 s; -1 is only a default that makes a missing extra fail the
        // check.
        Intent next = Screens.waitForStart(splash, 15000);
        assertEquals(MainActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from", -1));
    }

    @Test
    public void secondLaunchOfflineLoadsSavedAdSettingsAndStillOpensStartScreen() {
        // A saved language marks this as a second launch, and the stored banner value must reach
        // AdsVariable as soon as the splash is set up.
        BOOKER_SpManager.setLanguageSelected(true);
        adPrefs().edit().putString("banner_second", "saved-banner").commit();
        StartActivity.start_AdFlag = 0;
        // Clearing the active network info makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("saved-banner", AdsVariable.banner_second);
        // Within the first 3 s nothing may start; the next 4 s must then bring the start screen,
        // about 7 s in all.
        assertNull("the splash waits offline", Screens.waitForStart(splash, 3000));
        assertEquals(StartActivity.class.getName(), opened(splash, 4000));
        assertEquals("the first start tap skips the ad", 1, StartActivity.start_AdFlag);
    }

    @Test
    public void pickerKeepsLastTappedLanguageAndDoneSavesAndAppliesIt() {
        MainActivityNew picker = openPicker(new Intent().putExtra("from", 1));
        // Row 0 and then row 3 are tapped: only the last tap may stay selected, both in the
        // adapter's flags and in the row icons.
        tapRow(picker, 0); // German
        tapRow(picker, 3); // French
        LanguageAdapter_new adapter = (LanguageAdapter_new) rows(picker).getAdapter();
        for (int i = 0; i < adapter.languageList.size(); i++) {
            assertEquals(adapter.languageList.get(i).lan_name, i == 3, adapter.languageList.get(i).select);
        }
        assertEquals(R.drawable.effect_unselected_language_bg, rowIcon(picker, 0));
        assertEquals(R.drawable.effect_selected_language_bg, rowIcon(picker, 3));

        picker.findViewById(R.id.done).performClick();
        assertEquals("fr", BOOKER_SpManager.getLanguageCodeSnip());
        assertTrue(BOOKER_SpManager.getLanguageSelected());
        // Done must save "fr", mark the language as chosen, and apply it to the default locale and
        // to the picker's configuration before moving on to the guide.
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", picker.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(InfoActivity.class.getName(), started(picker));
    }

    @Test
    public void pickerFromHubPreselectsSavedLanguageAndDoneReturnsToStartScreen() {
        // With "ja" saved, row 6 must show as selected when the picker opens from the hub, which
        // is signalled by the "activity" extra and checknback set to 1.
        BOOKER_SpManager.setLanguageCodeSnip("ja");
        SplashActivity.checknback = 1;
        MainActivityNew picker = openPicker(new Intent().putExtra("activity", "activity"));
        assertEquals(R.drawable.effect_selected_language_bg, rowIcon(picker, 6));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.back).getVisibility());

        picker.findViewById(R.id.done).performClick();
        assertEquals(StartActivity.class.getName(), started(picker));
        assertEquals("ja", BOOKER_SpManager.getLanguageCodeSnip());
    }

    @Test
    public void backOnFirstRunPickerLeavesOnlyOnSecondPressWithinTenSeconds() {
        MainActivityNew picker = openPicker(new Intent().putExtra("from", 1));
        // The first press shows the toast; the press 10.5 s later only opens a new window, and the
        // press 9 s after that falls inside it and finishes the picker.
        picker.onBackPressed();
        assertEquals("Click again to exit", ShadowToast.getTextOfLatestToast());
        idle(10_500);
        picker.onBackPressed();
        assertFalse("a press after 10 s starts a new window", picker.isFinishing());
        idle(9_000);
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void guideShowsTwoPagesThenStartScreen() {
        FragmentActivity guide = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The guide's first Next swaps Info1Fragment for Info2Fragment without starting anything;
        // only the second Next opens the start screen.
        assertTrue(guide.getSupportFragmentManager().findFragmentById(R.id.info_container) instanceof Info1Fragment);
        guide.findViewById(R.id.next).performClick();
        assertTrue(guide.getSupportFragmentManager().findFragmentById(R.id.info_container) instanceof Info2Fragment);
        assertNull(shadowOf(guide).getNextStartedActivity());
        guide.findViewById(R.id.next).performClick();
        assertEquals(StartActivity.class.getName(), started(guide));
    }

    @Test
    public void startButtonOpensHubWithLocationGrantedAndHidesFailedNativeAd() {
        // With the permission already granted, the start tap goes straight to the hub; the failed
        // native ad must leave its container GONE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(3_000); // the splash's time: the tap debounce counts from elapsedRealtime 0
        assertEquals(View.GONE, start.findViewById(R.id.mainNative).getVisibility());

        start.findViewById(R.id.startimg).performClick();
        // The second tap comes at the same simulated instant, inside the 3 s debounce, so exactly
        // one start is queued.
        start.findViewById(R.id.startimg).performClick();
        assertEquals(SecondActivity.class.getName(), started(start));
        assertNull("a tap within 3 s is dropped", shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void startButtonAsksForLocationThenOpensHubAndBackLeavesApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle(3_000);
        // Without the permission, the first tap starts the system permission request for fine
        // location instead of the hub.
        start.findViewById(R.id.startimg).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(start).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);

        // The result code -1 is a denial, yet the hub must still open; after that, back finishes
        // the start screen.
        start.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        assertEquals(SecondActivity.class.getName(), started(start));
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    /**
     * Fails with a NullPointerException if nothing starts within maxMillis.
     */
    private static String opened(Activity splash, long maxMillis) {
        return Screens.waitForStart(splash, maxMillis).getComponent().getClassName();
    }

    /**
     * Consumes the next queued start, so a second call sees only later starts.
     */
    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The ad settings are kept in the preference file named after the app_name string.
     */
    private SharedPreferences adPrefs() {
        return app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * The intent's class is set here so that callers only supply the extras; the 100 ms idle lets
     * the list lay out its rows.
     */
    private MainActivityNew openPicker(Intent intent) {
        intent.setClass(app, MainActivityNew.class);
        MainActivityNew picker = Robolectric.buildActivity(MainActivityNew.class, intent).setup().get();
        idle(100);
        return picker;
    }

    private static RecyclerView rows(Activity picker) {
        return picker.findViewById(R.id.recyclerView);
    }

    /**
     * Fails if the row at this position is not laid out, since there is then no view holder to
     * click.
     */
    private static void tapRow(Activity picker, int position) {
        rows(picker).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    /**
     * Returns the resource id the drawable was inflated from, so callers compare it with the
     * selected and unselected backgrounds.
     */
    private static int rowIcon(Activity picker, int position) {
        ImageView icon = rows(picker).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.select);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
